// Stand-in for the servers' image files: a labelled placeholder PNG for any image URL, nine-patches compiled with aapt.
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

class Placeholder {
	private static final int[] COLOURS = { 0x1428A0, 0x2E7D32, 0xC62828, 0x6A1B9A, 0xBF360C, 0x00838F, 0x37474F, 0xAD1457 };
	private static final String[] PREFIXES = { "main_btn_", "btn_filter_", "btn_", "main_", "tit_", "lnb_" };
	private static final String[] SUFFIXES = { "_only", "_txt", "_title", "_tit", "_off", "_on", "_msg" };

	private final File work;
	private final Map<String, byte[]> cache = new HashMap<String, byte[]>();
	private int serial;

	Placeholder(File work) {
		this.work = work;
		work.mkdirs();
	}

	/** /Android/<path>: the resource key's word (btn_size -> "size"); /img/<model>/<view>: the model code; else the file name. */
	byte[] image(String path, String rawQuery) throws IOException {
		String key = path + "?" + rawQuery;
		synchronized (cache) {
			if (cache.containsKey(key)) {
				return cache.get(key);
			}
		}
		String query = rawQuery == null ? "" : URLDecoder.decode(rawQuery.replace("+", "%2B"), "UTF-8");
		String[] seg = path.substring(1).split("/");
		String file = seg[seg.length - 1];
		String name = file.indexOf('.') < 0 ? file : file.substring(0, file.indexOf('.'));
		byte[] png;
		if (seg[0].equals("Android")) {
			String word = word(name);
			if (file.endsWith(".9.png")) {
				png = ninePatch(word);
			} else if (path.contains("/lifestyle/") || path.contains("/audiogallery/") || name.startsWith("guide_") || name.equals("remote_guide")) {
				png = encode(draw(word, null, 600, 800, 0));
			} else {
				png = encode(draw(word, null, 0, 64, 0));
			}
		} else if (seg[0].equals("img") && seg.length > 2) {
			int w = query.contains("Thumbnail") ? 160 : query.contains("Gallery") ? 800 : name.equals("thumb") ? 300 : 600;
			png = encode(draw(seg[1], name.equals("thumb") ? null : name, w, w * 3 / 4, 0));
		} else {
			png = encode(draw(name.replace('_', ' '), null, 400, 300, 0));
		}
		synchronized (cache) {
			cache.put(key, png);
		}
		return png;
	}

	static String word(String name) {
		for (String p : PREFIXES) {
			if (name.startsWith(p)) {
				name = name.substring(p.length());
				break;
			}
		}
		for (boolean again = true; again;) {
			again = false;
			for (String s : SUFFIXES) {
				if (name.endsWith(s) && name.length() > s.length()) {
					name = name.substring(0, name.length() - s.length());
					again = true;
				}
			}
		}
		return name.replace('_', ' ');
	}

	/** A raw nine-patch (1-px border: black marks stretch the margins around the word and pad to it) compiled by aapt singleCrunch; raw if aapt fails. */
	private byte[] ninePatch(String word) throws IOException {
		BufferedImage img = draw(word, null, 0, 60, 1);
		int w = img.getWidth();
		int h = img.getHeight();
		for (int i = 1; i <= 10; i++) {
			img.setRGB(i, 0, 0xff000000);
			img.setRGB(w - 1 - i, 0, 0xff000000);
		}
		for (int i = 1; i <= 6; i++) {
			img.setRGB(0, i, 0xff000000);
			img.setRGB(0, h - 1 - i, 0xff000000);
		}
		for (int i = 11; i < w - 11; i++) {
			img.setRGB(i, h - 1, 0xff000000);
		}
		for (int i = 7; i < h - 7; i++) {
			img.setRGB(w - 1, i, 0xff000000);
		}
		byte[] raw = encode(img);
		int n;
		synchronized (this) {
			n = ++serial;
		}
		File in = new File(work, "np" + n + ".9.png");
		File out = new File(work, "np" + n + ".out.9.png");
		try {
			Files.write(in.toPath(), raw);
			Process pr = new ProcessBuilder("aapt", "singleCrunch", "-i", in.getPath(), "-o", out.getPath()).redirectErrorStream(true).start();
			InputStream log = pr.getInputStream();
			while (log.read() >= 0) {
			}
			if (pr.waitFor() == 0 && out.exists()) {
				return Files.readAllBytes(out.toPath());
			}
			System.out.println("aapt failed for " + word);
		} catch (Exception e) {
			System.out.println("aapt failed for " + word + ": " + e);
		} finally {
			in.delete();
			out.delete();
		}
		return raw;
	}

	/** A w x h block (w 0: as wide as the word needs) in the word's colour with the word, and sub below it, in white, inside a transparent border. */
	private static BufferedImage draw(String word, String sub, int w, int h, int border) {
		Font font = null;
		try {
			font = new Font(Font.SANS_SERIF, Font.BOLD, h >= 200 ? h / 8 : Math.max(12, h * 2 / 5));
			if (w == 0) {
				w = metrics(font).stringWidth(word) + 48;
			}
		} catch (Throwable t) {
			font = null;
		}
		if (w == 0) {
			w = 16 * word.length() + 48;
		}
		BufferedImage img = new BufferedImage(w + 2 * border, h + 2 * border, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(COLOURS[(word.hashCode() & 0x7fffffff) % COLOURS.length]));
		g.fillRect(border, border, w, h);
		if (font != null) {
			try {
				g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				g.setColor(Color.WHITE);
				int mid = sub == null ? h / 2 : h * 2 / 5;
				text(g, font, word, border, border + mid, w);
				if (sub != null) {
					text(g, font.deriveFont(font.getSize2D() / 2), sub, border, border + h * 2 / 3, w);
				}
			} catch (Throwable t) {
				System.out.println("no text drawn: " + t);
			}
		}
		g.dispose();
		return img;
	}

	/** Draws s centred on x..x+w around the line y, shrinking the font until it fits. */
	private static void text(Graphics2D g, Font font, String s, int x, int y, int w) {
		FontMetrics fm = g.getFontMetrics(font);
		while (fm.stringWidth(s) > w - 16 && font.getSize() > 8) {
			font = font.deriveFont(font.getSize2D() - 2);
			fm = g.getFontMetrics(font);
		}
		g.setFont(font);
		g.drawString(s, x + (w - fm.stringWidth(s)) / 2, y + (fm.getAscent() - fm.getDescent()) / 2);
	}

	private static FontMetrics metrics(Font font) {
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		FontMetrics fm = g.getFontMetrics(font);
		g.dispose();
		return fm;
	}

	private static byte[] encode(BufferedImage img) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
