// Stand-in for the host platform's payment states.
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentState {
    SUCCESS(1), FAIL(2), SUBMITED(3), UNKNOWN(4);

    private final int id;

    PaymentState(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
