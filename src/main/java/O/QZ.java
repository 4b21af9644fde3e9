package O;

// A text frame rectangle.
public class QZ extends java.awt.Rectangle {
}
