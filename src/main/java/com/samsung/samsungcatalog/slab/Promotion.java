/*
 * Holds one promotion's text fields and persists them as a single JSON file, stv/promotion.json
 * under external storage. toString builds that JSON with each field Base64-encoded from UTF-8,
 * except showDate, which is written raw under the key isNotSeen. store writes toString's output,
 * and load parses it back, decoding the same fields. compare reports whether the identifying
 * fields differ from another promotion, and setPromotion copies fields across from one.
 */
package com.samsung.samsungcatalog.slab;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class Promotion {
	public String seq = "";
	public String title = "";
	public String description = "";
	public String imagePath = "";
	public String link = "";
	public String showDate = "";
	public String align = "";
	public String type = "";

	/**
	 * Returns true when the promotions differ, not when they match. Only seq, title, description,
	 * imagePath and link count, so a change in align, type or showDate alone returns false. A null
	 * field on this object throws NullPointerException.
	 */
	public boolean compare(Promotion p) {
		boolean isDiff = false;

		isDiff = !seq.equals(p.seq)
					|| !title.equals(p.title)
					|| !description.equals(p.description)
					|| !imagePath.equals(p.imagePath)
					|| !link.equals(p.link);

		return isDiff;
	}

	/**
	 * Copies every field except showDate, so the receiver keeps its own isNotSeen value.
	 */
	public void setPromotion(Promotion p) {
		seq = p.seq;
		title = p.title;
		description = p.description;
		imagePath = p.imagePath;
		link = p.link;
		align = p.align;
		type = p.type;
	}

	/**
	 * [크리스마스] 동적인 방법이 아닌 하드코딩~!
	 */
	public boolean isChristmasPromotion() {
		return type.equals("SMS"); // SMS를 크리스마스 프로모션으로~! 
	}

	@SuppressLint("SdCardPath")
	public void store() {
		// Writes to shared external storage and creates the stv directory first. Failures are
		// printed and otherwise ignored, so the caller cannot tell whether the file was written.
		File fStorage = Environment.getExternalStorageDirectory();

		File fStv = new File(fStorage, "stv");
		if (!fStv.exists()) {
			fStv.mkdirs();
		}

		FileOutputStream fos = null;
		try {
			File fPrm = new File(fStv, "promotion.json");
			fos = new FileOutputStream(fPrm);
			// Overwrites the file with toString's output, so the keys written there and the keys
			// read in load must stay in step.
			fos.write(this.toString().getBytes("UTF-8"));
			fos.flush();
			fos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (fos != null) {
				try { fos.close(); } catch (Exception e) { }
			}
		}
	}

	public void load() {
		File fStorage = Environment.getExternalStorageDirectory();
		File fStv = new File(fStorage, "stv");
		if (!fStv.exists()) {
			fStv.mkdirs();
		}

		File fPrm = new File(fStv, "promotion.json");
		// If the file is missing, every field keeps its current value.
		if (fPrm.exists()) {
			FileInputStream fIn = null;
			try {
				fIn = new FileInputStream(fPrm);
				BufferedReader br = new BufferedReader(new InputStreamReader(fIn));
				// Each key is applied only if present, so absent keys keep their current values. A
				// parse or decode failure part way through leaves the fields set so far changed
				// and the rest untouched.
				JSONObject json = (JSONObject)JSONValue.parseWithException(br);

				if (json.get("seq") != null)
					seq = new String(Base64.decode(json.get("seq").toString(),Base64.DEFAULT), "UTF-8");
				if (json.get("title") != null)
					title = new String(Base64.decode(json.get("title").toString(),Base64.DEFAULT), "UTF-8");
				if (json.get("description") != null)
					description = new String(Base64.decode(json.get("description").toString(),Base64.DEFAULT), "UTF-8");
				if (json.get("imagePath") != null)
					imagePath = new String(Base64.decode(json.get("imagePath").toString(),Base64.DEFAULT), "UTF-8");
				if (json.get("link") != null)
					link = new String(Base64.decode(json.get("link").toString(),Base64.DEFAULT), "UTF-8");
				// showDate is stored unencoded by toString, so it is read back as plain text.
				if (json.get("isNotSeen") != null)
					showDate = json.get("isNotSeen").toString();
				if (json.get("align") != null)
					align = new String(Base64.decode(json.get("align").toString(),Base64.DEFAULT), "UTF-8");
				if (json.get("type") != null)
					type = new String(Base64.decode(json.get("type").toString(),Base64.DEFAULT), "UTF-8");
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (fIn != null) {
					try { fIn.close(); } catch (Exception e) { }
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");

		try {
			// Each field is encoded in its own try, so an encoding failure writes the exception
			// message in place of that value and the remaining fields still follow.
			sb.append("\"seq\":\"").append(Base64.encodeToString(seq.getBytes("UTF-8"),0)).append("\"");
		} catch (Exception e) {
			sb.append("\"seq\":\"").append(e.getMessage()).append("\"");
		}
		try {
			sb.append(",\"title\":\"").append(Base64.encodeToString(title.getBytes("UTF-8"),0)).append("\"");
		} catch (Exception e) {
			sb.append(",\"title\":\"").append(e.getMessage()).append("\"");
		}
		try {
			sb.append(",\"description\":\"").append(Base64.encodeToString(description.getBytes("UTF-8"),0)).append("\"");
		} catch (Exception e) {
			sb.append(",\"description\":\"").append(e.getMessage()).append("\"");
		}
		try {
			sb.append(",\"imagePath\":\"").append(Base64.encodeToString(imagePath.getBytes("UTF-8"),0)).append("\"");
		} catch (Exception e) {
			sb.append(",\"imagePath\":\"").append(e.getMessage()).append("\"");
		}
		try {
			sb.append(",\"link\":\"").append(Base64.encodeToString(link.getBytes("UTF-8"),0)).append("\"");
		} catch (Exception e) {
			sb.append(",\"link\":\"").append(e.getMessage()).append("\"");
		}
		try {
			sb.append(",\"align\":\"").append(Base64.encodeToString(align.getBytes("UTF-8"),0)).append("\"");
		} catch (Exception e) {
			sb.append(",\"align\":\"").append(e.getMessage()).append("\"");
		}
		try {
			sb.append(",\"type\":\"").append(Base64.encodeToString(type.getBytes("UTF-8"),0)).append("\"");
		} catch (Exception e) {
			sb.append(",\"type\":\"").append(e.getMessage()).append("\"");
		}
		// Appended without Base64 encoding, unlike the other fields.
		sb.append(",\"isNotSeen\":\"").append(showDate).append("\"");

		sb.append("}");
		return sb.toString();
	}
}
