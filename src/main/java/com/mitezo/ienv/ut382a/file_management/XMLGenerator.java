/*
 * Stores a flat list of name/value pairs as XML and reads such a file back. generateXML builds a
 * DOM with a root element named data and one child per pair, where the element name is the pair's
 * name and its text is the value, then writes it to a file whose name avoids existing files.
 * readXML parses a file with DOCTYPE declarations refused and turns each child of the root back
 * into an XMLdata in document order.
 */
package com.mitezo.ienv.ut382a.file_management;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLGenerator {

    /**
     * 生成xml文件
     * @param XMLLists 包含了键值对的数组
     * @param filePath 存放路径
     * @param fileName 文件名
     * @return 是否生成成功
     */
    public static boolean generateXML(List<XMLdata> XMLLists,String filePath,String fileName) {
        // Returns false only for parser-configuration or transform errors; a name that is not a
        // legal XML element name makes createElement throw a DOMException, which is not caught
        // here and reaches the caller.
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element rootElement = document.createElement("data");
            document.appendChild(rootElement);

            // Pairs keep list order and repeated names become separate sibling elements; an empty
            // list writes an empty data root.
            for (XMLdata XMLData : XMLLists ) {
                String key=XMLData.getName();
                String Value=XMLData.getValue();
                Element element = document.createElement(key);
                element.setTextContent(Value);
                rootElement.appendChild(element);
            }

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(document);

            // The same naming rule as the PDF save: name.xml first, then name(2).xml, name(3).xml
            // and so on until a free name is found.
            String targetPath=filePath+fileName+".xml";
            File file = new File(targetPath);
            if(file.exists()){
                int count=2;
                while (file.exists()){
                    targetPath=filePath+fileName+"("+count+")"+".xml";
                    file = new File(targetPath);
                    count++;
                }
            }
            StreamResult result = new StreamResult(file);
            transformer.transform(source, result);

            return true;
        } catch (ParserConfigurationException | TransformerException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 读取自定义xml文件到XMLdata列表中
     * @param xmlFilePath xml文件路径
     * @return 读取到的键值对列表
     */
    public static List<XMLdata> readXML(String xmlFilePath) {
        List<XMLdata> xmlDataList = new ArrayList<>();

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 禁止DOCTYPE声明，防止外部实体注入
            try {
                // Refusing any DOCTYPE rules out entity definitions; a parser without this feature
                // falls back to leaving entity references unexpanded.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                factory.setExpandEntityReferences(false);
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            File file = new File(xmlFilePath);
            Document document = builder.parse(file);
            Element rootElement = document.getDocumentElement();
            NodeList nodeList = rootElement.getChildNodes();

            for (int i = 0; i < nodeList.getLength(); i++) {
                // Every child is cast to Element, which fits files from generateXML because the
                // default transformer puts no whitespace text between elements.
                Element element = (Element) nodeList.item(i);
                String key = element.getNodeName();
                String value = element.getTextContent();
                XMLdata xmlData = new XMLdata(key, value);
                xmlDataList.add(xmlData);
            }
        } catch (Exception e) {
            // Any failure, a missing file included, is printed and the pairs read so far are
            // returned, so an empty list may mean an empty root or an error.
            e.printStackTrace();
        }
        return xmlDataList;
    }
}
