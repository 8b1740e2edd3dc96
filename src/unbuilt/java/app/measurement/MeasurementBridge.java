/*
 * Implements MeasurementApi by forwarding every call to one held d1_2 service. The list, map, int
 * and long getters return the service's own results directly. The post methods build a j1_2, h1_2,
 * p1_2 or f1_2 object from the service, their arguments and a trailing number or flag, then hand
 * it to the service's f. The string queries also create a fresh q0_2 holder and place it inside a
 * k1_2 object. They then cast the value that q0_2.f1 gives for the holder's a1 result and
 * String.class to a String.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q0_2;

import java.util.List;
import java.util.Map;

import app.measurement.api.MeasurementApi;

public final class MeasurementBridge implements MeasurementApi {
  public final d1_2 service;

  public MeasurementBridge(d1_2 service) {
    this.service = service;
  }

  @Override
  public final void postNameTaskKind1(String name) {
    d1_2 svc = service;
    // getClass() throws NullPointerException here when the service field is null, before any
    // object is built.
    svc.getClass();
    svc.f(new j1_2(svc, name, 1));
  }

  @Override
  public final long getLongValue() {
    return service.b();
  }

  @Override
  public final void postBundleTask(String origin, String name, Bundle extras) {
    d1_2 svc = service;
    svc.getClass();
    // The same service instance is passed both as the receiver of f and as the first constructor
    // argument.
    svc.f(new h1_2(svc, origin, name, extras, 1));
  }

  @Override
  public final Map getValueMap(String str, String str2, boolean z3) {
    return service.e(str, str2, z3);
  }

  @Override
  public final int getIntValue(String str) {
    return service.a(str);
  }

  @Override
  public final String queryStringKind2() {
    d1_2 svc = service;
    svc.getClass();
    q0_2 holder = new q0_2();
    // The int given to k1_2 is the only thing that tells queryStringKind0, 1, 2 and 4 apart, apart
    // from the value passed to a1.
    svc.f(new k1_2(svc, holder, 2));
    return (String) q0_2.f1(holder.a1(500L), String.class);
  }

  @Override
  public final void postFlaggedBundleTask(String str, String str2, Bundle bundle) {
    d1_2 svc = service;
    svc.getClass();
    // Unlike postBundleTask, which builds an h1_2 with the int 1, this method builds a p1_2 with
    // the boolean true.
    svc.f(new p1_2(svc, str, str2, bundle, true));
  }

  @Override
  public final String queryStringKind1() {
    d1_2 svc = service;
    svc.getClass();
    q0_2 holder = new q0_2();
    svc.f(new k1_2(svc, holder, 1));
    return (String) q0_2.f1(holder.a1(500L), String.class);
  }

  @Override
  public final List getValueList(String str, String str2) {
    return service.d(str, str2);
  }

  @Override
  public final String queryStringKind0() {
    d1_2 svc = service;
    svc.getClass();
    q0_2 holder = new q0_2();
    svc.f(new k1_2(svc, holder, 0));
    // Unlike the other string queries, this one passes 50L to a1 instead of 500L.
    return (String) q0_2.f1(holder.a1(50L), String.class);
  }

  @Override
  public final void postBundle(Bundle bundle) {
    d1_2 svc = service;
    svc.getClass();
    svc.f(new f1_2(svc, bundle, 0));
  }

  @Override
  public final String queryStringKind4() {
    d1_2 svc = service;
    svc.getClass();
    q0_2 holder = new q0_2();
    svc.f(new k1_2(svc, holder, 4));
    return (String) q0_2.f1(holder.a1(500L), String.class);
  }

  @Override
  public final void postNameTaskKind0(String str) {
    d1_2 svc = service;
    svc.getClass();
    svc.f(new j1_2(svc, str, 0));
  }
}
