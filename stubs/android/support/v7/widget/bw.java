// Stand-in for the support library's adapter data observer: a() everything changed, a rows
// changed, b rows inserted, c rows removed.
package android.support.v7.widget;

public abstract class bw {
    public void a() {
    }

    public void a(int positionStart, int itemCount) {
    }

    public void b(int positionStart, int itemCount) {
    }

    public void c(int positionStart, int itemCount) {
    }
}
