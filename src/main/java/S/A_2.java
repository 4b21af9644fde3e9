package S;

// A client anchor: the shape's rect in document units.
public class A_2 extends O.LI {
}
