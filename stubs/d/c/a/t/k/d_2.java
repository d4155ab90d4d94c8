// Stand-in for a shrunk third-party state verifier whose source can't be had: b_2 keeps the
// "released" flag that FactoryPools sets.
package d.c.a.t.k;

public abstract class d_2 {

    public static final class b_2 extends d_2 {
        public volatile boolean a;
    }
}
