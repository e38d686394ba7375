// Stand-in for on-device OCR: hands the image to Debian's tesseract and returns the text it reads.
package ocr;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class TextRecognizer {
	public static String recognize(Bitmap bitmap) {
		File png = null;
		try {
			png = File.createTempFile("ocr", ".png");
			writePng(bitmap, png);
			return recognize(png);
		} catch (Exception e) {
			return "";
		} finally {
			if (png != null) {
				png.delete();
			}
		}
	}

	private static void writePng(Bitmap bitmap, File file) throws IOException {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				int c = pixels[y * w + x];
				raw.write(c >> 16);
				raw.write(c >> 8);
				raw.write(c);
			}
		}
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream hd = new DataOutputStream(header);
		hd.writeInt(w);
		hd.writeInt(h);
		hd.write(new byte[] { 8, 2, 0, 0, 0 });
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		DeflaterOutputStream z = new DeflaterOutputStream(data);
		raw.writeTo(z);
		z.close();
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		try {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			writeChunk(out, "IHDR", header.toByteArray());
			writeChunk(out, "IDAT", data.toByteArray());
			writeChunk(out, "IEND", new byte[0]);
		} finally {
			out.close();
		}
	}

	private static void writeChunk(DataOutputStream out, String type, byte[] body) throws IOException {
		CRC32 crc = new CRC32();
		byte[] name = type.getBytes("US-ASCII");
		crc.update(name);
		crc.update(body);
		out.writeInt(body.length);
		out.write(name);
		out.write(body);
		out.writeInt((int) crc.getValue());
	}

	public static String recognize(File image) {
		try {
			ProcessBuilder pb = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout");
			pb.redirectError(ProcessBuilder.Redirect.to(new File("/dev/null")));
			Process process = pb.start();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			InputStream in = process.getInputStream();
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					text.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			if (process.waitFor() != 0) {
				return "";
			}
			return text.toString("UTF-8").trim();
		} catch (Exception e) {
			return "";
		}
	}
}
