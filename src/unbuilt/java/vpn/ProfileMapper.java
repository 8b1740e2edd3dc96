/*
 * A single class whose behavior is chosen by the kind number passed to its constructor. apply
 * transforms its input by kind: 11 encodes a CertificateBundle and returns UTF-8 bytes, 14
 * serializes a Document to bytes, and 16 returns a trusted certificate's VPN profile UUID. Every
 * other kind returns a user certificate's profile UUID. handle returns 403 for kind 12 and -1 for
 * every other kind.
 */
package vpn;

import com.google.firebase.messaging.j_2;
import com.google.firebase.messaging.p_2;

import loading.ErrorHandler;
import loading.LoadRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.strongswan.android.data.ManagedTrustedCertificate;
import org.strongswan.android.data.ManagedUserCertificate;

import providers.Provider;

import transform.Transformer;

import serialization.Serializer;

import app.rollout.CertificateBundle;

import documents.Document;

public final class ProfileMapper implements Transformer, ErrorHandler, Provider {
    public final int kind;

    public ProfileMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // The input is cast according to kind, so passing the wrong object type for a kind throws
        // ClassCastException.
        switch (this.kind) {
            case 11:
                CertificateBundle certificateBundle = (CertificateBundle) obj;
                String encoded = BundleEncoder.instance.encode(certificateBundle);
                // UTF-8 is a charset that every Java platform must support, so this lookup
                // succeeds.
                Charset charset = Charset.forName("UTF-8");
                return encoded.getBytes(charset);
            case 12:
            case 13:
            case 15:
            // Sharing the default branch means unlisted kinds, such as 0 or 20, also expect a
            // ManagedUserCertificate.
            default:
                return ((ManagedUserCertificate) obj).getVpnProfileUuid();
            case 14:
                Document initDoc = (Document) obj;
                Serializer serializer = p_2.a;
                // The serializer writes into an in-memory stream. Whatever bytes that stream holds
                // once encode returns are copied out and returned.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    serializer.encode(initDoc, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            case 16:
                return ((ManagedTrustedCertificate) obj).getVpnProfileUuid();
        }
    }

    @Override
    public final Object handle(LoadRequest loadRequest) {
        // Only kind 12 yields 403. Every other kind yields -1, including 11, 14 and 16, which
        // apply handles specially.
        switch (this.kind) {
            case 12: {
                Object ignored = j_2.c;
                return 403;
            }
            default: {
                Object ignored = j_2.c;
                return -1;
            }
        }
    }
}
