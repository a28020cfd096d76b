/*
 * Parses the notification XML into TimingConfig objects using Android's pull parser. A
 * Notification start tag creates an object whose id is taken from its first attribute. The nested
 * title and content elements fill in its text. The object is added to the list when the
 * Notification element closes. The list is created at START_DOCUMENT, so a document with no
 * Notification elements yields an empty list.
 */
package cn.nordelor.threekingsdoms.uc;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ReadXml {
	public static List<TimingConfig> getNotification(InputStream xml) throws Exception {
            TimingConfig tiNot = null;    
            List<TimingConfig> lst = null;  
            XmlPullParser pullParser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例    
            pullParser.setInput(xml, "UTF-8"); //设置输入流 并指明编码方式    
      
            int event = pullParser.getEventType();  
            while (event != XmlPullParser.END_DOCUMENT) {  
                switch (event) {  
                    case XmlPullParser.START_DOCUMENT:  
                        lst = new ArrayList<TimingConfig>();  
                        break;  
                    case XmlPullParser.START_TAG:  
      
                        if ("Notification".equals(pullParser.getName())) {  
                        	// The id is read by attribute position, so the numeric attribute must
                        	// come first; a non-numeric value throws NumberFormatException out of
                        	// the method.
                        	int id = Integer.valueOf(pullParser.getAttributeValue(0));
                        	tiNot = new TimingConfig();    
                        	tiNot.setTimeId(id);  
                        }          
                        if ("title".equals(pullParser.getName())) {  
                            // nextText reads up to and including the element's end tag, so the
                            // loop never sees an END_TAG for title or content.
                            tiNot.setTitle(pullParser.nextText());  
                        }  
                        if ("content".equals(pullParser.getName())) {  
                            tiNot.setContent(pullParser.nextText());  
                        }  
                        break;
                    case XmlPullParser.END_TAG:  
                        if ("Notification".equals(pullParser.getName())) {  
                            lst.add(tiNot);  
                            tiNot = null;  
                        }  
                        break;  
                }  
                //如果xml没有结束，则导航到下一个节点  
                event = pullParser.next();  
            }  
            
              return lst;  
    }  
}
