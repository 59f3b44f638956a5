// Stand-in for androidx.exifinterface (served only from Google's Maven repository, which this build
// cannot reach), not shipped code: the two members Glide's ExifInterfaceImageHeaderParser calls,
// read with the platform's android.media.ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {

    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream inputStream) throws IOException {
        exif = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
