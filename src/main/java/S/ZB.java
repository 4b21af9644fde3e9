package S;

// The interface of shape views.
public interface ZB {
}
