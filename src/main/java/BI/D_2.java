package BI;

// The checked exception of drawing edits.
public class D_2 extends Exception {
}
