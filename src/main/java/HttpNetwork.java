/*
 * Sends blocking HTTP GET and POST requests through the MIDP Connector and returns the response
 * body as a String. Each byte read becomes one char, so bytes 0 to 255 map to U+0000 to U+00FF
 * without charset decoding. On any exception a fixed message is returned in place of a body, and
 * the finally blocks close the input stream and connection on both paths.
 */
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * 这是利用httpconnection进行get/post方式的网络通讯的类,这个可以做为http网络通信相关的实现参考.
 * 服务器不响应或是版络不可用的时候返回一些提示信息.
 */

public class HttpNetwork {

     /**
     * 发送get请求数据
     * @param URL network where is the server.
     * @return server response data.
      */
      String  sendGet(String URL,String encode) {
        int ch;
        String result = null;
        HttpConnection http = null;
        InputStream is = null;
        final StringBuffer resultb = new StringBuffer();
        String CMCC_PROXY = "http://10.0.0.172/";

          System.out.println("url=" + URL);


          try {
            	http = (HttpConnection) Connector.open(URL);

			http.setRequestMethod(HttpConnection.GET);  //设置类型GET

			is = http.openInputStream();
			// Reads one byte at a time until the stream reports end with -1.
			while ((ch = is.read()) != -1) {
				resultb.append((char) ch);
			}
			System.out.println("result=" + resultb.toString());

			// Returning inside try still runs the finally block, which closes the stream and
			// connection.
			return resultb.toString();

		} catch (Exception ex) {
			// Set only on failure and returned once cleanup is done.
			result = "Server Not Response, or Network is not avaiable.\n";
			System.out.println("Exception at sendGet, exception="
					+ ex.toString());

		} finally {
			try {
				if (is != null) is.close();
			} catch (Exception ignored) {
			}
			try {
				if (http != null) http.close();
			} catch (Exception ignored) {

			}
		}
		return result;

	}

	/**
	 * 发送Post请求
	 * @param URL network of server
	 * @param message post data.
	 * @return server response data
	 */

	public String sendPost(String URL, String message,String encode) {
		StringBuffer result = new StringBuffer();

		OutputStream os = null;
		InputStream is = null;
		HttpConnection http = null;

		try {
			// Opens with read and write access and timeout exceptions enabled.
			http = (HttpConnection) Connector.open(URL, Connector.READ_WRITE,true);

			http.setRequestMethod(HttpConnection.POST); // 设置类型POST
			os = http.openOutputStream(); // 打开输出
			// getBytes encodes with the platform default charset.
			os.write(message.getBytes()); // 将data输出
			os.flush();

			// Opening the input after writing the body is what moves the connection to reading the
			// response.
			is= http.openDataInputStream();
			int ch;
			while ((ch = is.read()) != -1) {
				result.append((char) ch);
			}

			return result.toString();

		} catch (Exception ex) {
			// The message is appended after any partial response already collected.
			result.append("Server does not response or network is not avaiabl\n");
			System.out.println("Exception at sendGet, exception="
					+ ex.toString());
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception ignored) {
			}

			try {
				if (http != null)
					http.close();
			} catch (Exception ignored) {
			}
		}
		return result.toString();

	}

}
