package mallserver;

/** Thrown by a handler: the answer is result "fail" with this message and no data. */
public class Fail extends RuntimeException {
    public Fail(String msg) {
        super(msg);
    }
}
