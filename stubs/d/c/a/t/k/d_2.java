// Stand-in for Glide's pool state verifier under its shrunk name: the StateVerifier of the Glide
// this build has keeps its flag private. b_2 keeps the "released" flag that FactoryPools sets.
package d.c.a.t.k;

public abstract class d_2 {

    public static final class b_2 extends d_2 {
        public volatile boolean a;
    }
}
