/*
 * Writes a response body to a file and returns the file's path. convert() drives the work, and
 * writeResponseBodyToDisk() does the streaming and reports failure by returning null.
 */
package com.renlera.czx.data.net.api.builder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class FileResponseBodyConverter implements Converter<ResponseBody, String> {

  private String savePath;

  FileResponseBodyConverter(String savePath) {
    this.savePath = savePath;
  }

  @Override
  public String convert(ResponseBody responseBody) throws IOException {
    String path = writeResponseBodyToDisk(responseBody, savePath);
    // Null is the writer's only failure signal, so this is where an interrupted copy becomes an
    // IOException that names the target path.
    if (path == null) {
      new File(savePath).delete();
      throw new IOException("Failed to save response body to " + savePath);
    }
    return path;
  }

  private String writeResponseBodyToDisk(ResponseBody body, String savePath) {
    File file = new File(savePath);
    if (file.exists()) {
      file.delete();
    }
    InputStream is = null;
    OutputStream os = null;
    try {
      byte[] buf = new byte[4096];
      is = body.byteStream();
      os = new FileOutputStream(file);
      // Copies in 4096-byte chunks until read() returns -1 at end of stream, writing only the len
      // bytes each read filled.
      while (true) {
        int len = is.read(buf);
        if (len == -1) {
          break;
        }
        os.write(buf, 0, len);
      }
      os.flush();
      return savePath;
    } catch (IOException e) {
      // On failure, the caller removes whatever bytes were already written.
      return null;
    } finally {
      // Close errors are only printed, so a completed copy still returns its path even if closing
      // fails.
      try {
        if (is != null) {
          is.close();
        }
        if (os != null) {
          os.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

}
