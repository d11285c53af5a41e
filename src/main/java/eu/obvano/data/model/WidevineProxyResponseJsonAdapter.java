package eu.obvano.data.model;

import cd.e_2;

import gi.w_2;

import java.util.Objects;

import lg.c0_2;
import lg.g0_2;
import lg.t_2;
import lg.y_2;

import ng.b_2;

/**
 * Moshi JSON adapter for WidevineProxyResponse. rawLicense is required, and unknown fields are
 * ignored.
 */
public final class WidevineProxyResponseJsonAdapter extends t_2 {
  public final y_2.a_2 options;

  public final t_2<String> rawLicenseAdapter;

  public WidevineProxyResponseJsonAdapter(g0_2 moshi) {
    super();
    e_2.g(moshi, "moshi");
    y_2.a_2 options = y_2.a_2.a("rawLicense");
    this.options = options;
    t_2<String> jsonAdapter = moshi.d(String.class, w_2.b, "rawLicense");
    this.rawLicenseAdapter = jsonAdapter;
  }

  @Override
  public Object b(y_2 reader) {
    e_2.g(reader, "reader");
    reader.b();
    String rawLicense = null;
    while (reader.f()) {
      switch (reader.w(options)) {
        case -1:
          reader.y();
          // Skips the name and value of any field other than rawLicense.
          reader.V();
          break;
        case 0:
          rawLicense = rawLicenseAdapter.b(reader);
          if (rawLicense == null) {
            // An explicit JSON null for rawLicense is rejected here.
            throw b_2.n("rawLicense", "rawLicense", reader);
          }
          break;
      }
    }
    reader.d();
    if (rawLicense == null) {
      // The object ended without a rawLicense field, so decoding fails rather than building a
      // response with a null license.
      throw b_2.g("rawLicense", "rawLicense", reader);
    }
    return new WidevineProxyResponse(rawLicense);
  }

  @Override
  public void e(c0_2 writer, Object value) {
    WidevineProxyResponse response = (WidevineProxyResponse) value;
    e_2.g(writer, "writer");
    // Only non-null responses can be written. For nullable values, use a nullSafe wrapper.
    Objects.requireNonNull(response, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.b();
    writer.g("rawLicense");
    rawLicenseAdapter.e(writer, response.rawLicense);
    writer.f();
  }

  @Override
  public String toString() {
    e_2.e("GeneratedJsonAdapter(WidevineProxyResponse)", "StringBuilder(capacity).\u2026builderAction).toString()");
    return "GeneratedJsonAdapter(WidevineProxyResponse)";
  }
}
