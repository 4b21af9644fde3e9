package M;

// A view's controller.
public class Q_2 {
}
