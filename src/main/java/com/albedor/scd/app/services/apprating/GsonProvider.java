package com.albedor.scd.app.services.apprating;

import f.b0.c.a;
import f.b0.d.m;

/**
 * Each a() call returns a new instance. INSTANCE itself is shared.
 */
final class GsonProvider extends m<c.d.b.e_2> implements a<c.d.b.e_2> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    @Override
    public final c.d.b.e_2 a() {
        return new c.d.b.e_2();
    }

    GsonProvider() {
        super(0);
    }
}
