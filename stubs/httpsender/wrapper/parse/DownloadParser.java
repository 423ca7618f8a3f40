// Stand-in for HttpSender's DownloadParser: writes the response body to a file and gives its path.
package httpsender.wrapper.parse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadParser implements Parser<String> {

    private final String destPath;

    public DownloadParser(String destPath) {
        this.destPath = destPath;
    }

    @Override
    public String onParse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException(String.valueOf(response.code()));
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("ResponseBody is null");
        }
        File file = new File(destPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return destPath;
    }
}
