/*
 * Sends a list of files in one multipart POST and returns the response body as text. upload opens
 * the connection and writes one part per file: a header, the raw bytes and a line end. It then
 * writes the closing boundary and reads the body only when the status is 200. An IOException or
 * any other status gives null. The connection is disconnected whenever it was opened.
 */
package com.talmerix.cloudmall.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 * 多文件上传：以multipart/form-data方式POST到服务器，每个文件的表单字段名为"file[]"
 */
public class FileUploader {
	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";
	/** 表单字段名，服务端按数组读取 */
	private static final String FIELD_NAME = "file[]";

	private String url;
	private int timeout;

	/**
	 * @param url
	 *            上传地址
	 * @param timeout
	 *            连接和读取的超时(毫秒)
	 */
	public FileUploader(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * 上传文件
	 * 
	 * @return 服务器返回的内容，上传失败时返回null
	 * @throws URISyntaxException
	 *             上传地址格式不正确
	 */
	public String upload(List<File> files) throws URISyntaxException {
		URI uri = new URI(url);
		// The boundary is built from the clock and must match both the Content-Type header and
		// every part delimiter.
		String boundary = "----CloudMall" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) uri.toURL().openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			for (File file : files) {
				StringBuilder sb = new StringBuilder();
				// Each part starts with "--" plus the boundary. For example, at time 1000 this
				// line is "------CloudMall1000".
				sb.append(PREFIX).append(boundary).append(LINE_END);
				sb.append("Content-Disposition: form-data; name=\"").append(FIELD_NAME)
						.append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
				sb.append("Content-Type: application/octet-stream").append(LINE_END);
				sb.append(LINE_END);
				// Header text is encoded as UTF-8, so a non-ASCII file name goes out as UTF-8
				// bytes.
				out.write(sb.toString().getBytes("UTF-8"));

				InputStream in = new FileInputStream(file);
				// The file stream is closed in finally, so a read failure still releases it. That
				// IOException then reaches the outer catch, and the method returns null.
				try {
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				// This CRLF ends the part's data before the next boundary line.
				out.write(LINE_END.getBytes("UTF-8"));
			}
			// The closing delimiter adds "--" after the boundary. With an empty list, this line is
			// the whole body.
			out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();

			// 只有200才读取返回内容
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The body is collected whole in memory and decoded as UTF-8, whatever charset the
			// response declares.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// This runs for every return from the try block, including the null returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
