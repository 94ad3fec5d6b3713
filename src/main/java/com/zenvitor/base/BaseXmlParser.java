/*
 * Parses an XML string into a DOM and hands the root Element to an XmlParserListener, which builds
 * the returned DLJBaseVo. The string is encoded with the platform default charset. A pushback
 * wrapper drops any bytes before the first '<', such as a byte-order mark, before DocumentBuilder
 * reads the stream. Every failure along the way is printed and gives a null result.
 */
package com.zenvitor.base;

import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.MyLog;
import com.zenvitor.vo.DLJBaseVo;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class BaseXmlParser {

    private static final String TAG = "XmlParser";

    /**
     * 跳过xml的BOM的处理
     *
     * @param xml 包含BOM的xml的输入流
     * @return 重新包装后的输入流，可以直接被xml解析
     */
    private static PushbackInputStream getWrappedXmlInputStreamWithouBOM(InputStream xml) throws IOException {
        // The default PushbackInputStream buffer holds one byte, just enough for the single '<'
        // pushed back below.
        PushbackInputStream
                pushInput = new PushbackInputStream(xml);
        int startByte = '<';

        // 记录最开始读的所有字节
        Vector<Byte> preBytes = new Vector<Byte>();
        int readByte;
        // Reads from the raw stream, not the wrapper, so everything up to and including the first
        // '<' is consumed here.
        while ((readByte = xml.read()) != -1) {
            preBytes.add((byte) readByte);
            // 只需要检测是否是XML的开始tag就可以了
            if (readByte == startByte) {
                MyLog.LogI("xml-file:", "pre-read bytes to detected UTF-8 BOM");
                break;
            }
        }

        int allReadBytesCnt = preBytes.size();
        if (allReadBytesCnt > 0) {
            if (allReadBytesCnt > 1) {
                MyLog.LogI("xml-file:", "dump UTF-8 BOM " + (preBytes.size() - 1) + " bytes before first node");
            } else {
                MyLog.LogI("xml-file:", "encoded with UTF-8 Without BOM");
            }

            // Puts the consumed '<' back so parsing starts at the tag. For example, three leading
            // mark bytes plus '<' give four pre-read bytes; the log reports 3 dropped, and reading
            // resumes at '<'.
            pushInput.unread(startByte);
        }


        return pushInput;
    }

    /**
     * 对自定义xml进行自动解析，在这个方法里面会把根节点传给<code>xmlParserListener</code>，并返回其生成的<code>BaseVo</code>对象
     */
    public static DLJBaseVo readBaseVo(String doc, XmlParserListener xmlParserListener) {
        DLJBaseVo baseVo = null;
        if (doc != null) {
            byte[] fileData = doc.getBytes();
            InputStream xml = null;
            ByteArrayInputStream byteXml = null;
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Set on the factory before newDocumentBuilder so the builder created from it
                // carries these settings.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持这些特性时按默认设置继续
            }
            try {
                byteXml = new ByteArrayInputStream(fileData);
                xml = getWrappedXmlInputStreamWithouBOM(byteXml);
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document dom = builder.parse(xml);
                Element root = dom.getDocumentElement();

                if (xmlParserListener != null)
                    baseVo = xmlParserListener.xmlParser(root);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closes the wrapper and then the byte stream; closeStream logs close errors
                // instead of throwing, so the finally block cannot replace the result.
                if (xml != null) {
                    closeStream(xml);
                }
                if (byteXml != null) {
                    closeStream(byteXml);
                }
            }
        }
        return baseVo;
    }

    private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                MyLog.LogI(TAG, "Could not close stream" + e.getMessage());
            }
        }
    }
}
