/*
 * Runnable that passes its stored a and b to c.a, then calls c.d while holding the lock on c.e_2.
 */
package com.google.ads;

final class bb implements Runnable {
    final ba c;
    final ax a;
    final d b;

    bb(final ba c, final ax a, final d b) {
        super();
        this.c = c;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        this.c.a(this.a, this.b);
        synchronized (this.c.e_2) {
            this.c.d();
        }
    }
}
