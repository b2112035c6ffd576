package app.util;

import f.a.n.b.a;

public class RxUtils {

    public static <T> f.a.l<T> applySchedulers(f.a.h_2<T> upstream){
        // Applies g and then d, in that order, to upstream.
        return upstream.g(f.a.u.a.a()).d(a.a());
    }
}
