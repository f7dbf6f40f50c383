package app.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.common.codec.text.StringDecoder;

import app.util.codec.helper.strings.TextDecoder;
import app.util.text.helper.MiscHelper;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses and provides access to fee information from an XML file.
 */
public class FeeInfo {
	
	public HashMap<String, String> values = new HashMap<String, String>();
	public List<FeeItem> items = new ArrayList<FeeItem>();
	
	public String rawText = null;
	
	/**
	 * Reads the file from the app's private files, falling back to the assets.
	 */
	private String readFile(Context context, String fileName) {
		String result = null;
		byte[] buffer = null;
		
		try {
			FileInputStream fis = context.openFileInput(fileName);
			buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			result = new String(buffer);
		} catch (IOException e) {
			try {
				InputStream is = context.getAssets().open(fileName);
				buffer = new byte[is.available()];
				is.read(buffer);
				is.close();
				result = new String(buffer);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Retrieves a specific value by key.
	 */
	public String getValue(String key) {
		return values.get(key);
	}
	
	/**
	 * Gets the raw XML text content.
	 */
	public String getRawText() {
		return rawText;
	}
	
	/**
	 * Finds a fee item by name.
	 */
	public FeeItem findItem(String name) {
		for (FeeItem item : items) {
			if (item != null && name.equals(item.getName())) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Finds a fee item by name and code.
	 */
	public FeeItem findItemByIdAndType(String name, int code) {
		for (FeeItem item : items) {
			if (item != null && name.equals(item.getName()) && item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Gets the primary value from predefined key.
	 */
	public String getPrimaryValue() {
		byte[] key = new byte[] {};
		return values.get(StringDecoder.decode(key, 0x000f));
	}
	
	/**
	 * Gets the number of fee items.
	 */
	public int getItemCount() {
		return items.size();
	}
	
	/**
	 * Gets the secondary value from predefined key.
	 */
	public String getSecondaryValue() {
		byte[] key = new byte[] {};
		return values.get(TextDecoder.decode(key, 0x0036));
	}
	
	/**
	 * Parses fee information from XML file and populates values and items.
	 */
	public void parseFeeInfo(Context context, String fileName) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			String xmlContent = readFile(context, fileName);
			
			if (xmlContent == null) {
				return;
			}
			
			rawText = xmlContent;
			ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlContent.getBytes(StandardCharsets.UTF_8));
			parser.setInput(inputStream, StandardCharsets.UTF_8.name());
			int eventType = parser.getEventType();
			
			// Tags outside items are stored as values; the item start tag opens an item section
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType != XmlPullParser.START_TAG) {
					// Advance to the next event
					eventType = parser.next();
					continue;
				}
				
				String currentTag = parser.getName();
				// Advance to the next event.
				eventType = parser.next();
				byte[] decKey = new byte[] {};
				String skippedTag = StringDecoder.decode(decKey, 0x00c9);
				if (skippedTag.equals(currentTag)) {
					// This tag stores no value
					continue;
				}
				
				byte[] decKey2 = new byte[] {};
				String itemStartTag = TextDecoder.decode(decKey2, 0x00c0);
				if (itemStartTag.equals(currentTag)) {
					FeeItem currentItem = null;
					
					// Parse item fields until the item's end tag
					while (eventType != XmlPullParser.END_DOCUMENT) {
						if (eventType == XmlPullParser.START_TAG) {
							String fieldTag = parser.getName();
							// Advance to the next event to check for TEXT
							if (parser.next() == XmlPullParser.TEXT) {
								// Consume the text value
								String text = parser.getText();
								
								if (text != null) {
									String trimmedText = text.trim();
									
									if (currentItem == null) {
										currentItem = new FeeItem();
									}
									
									byte[] key = new byte[] {};
									if (StringDecoder.decode(key, 0x0007).equals(fieldTag)) {
										currentItem.setName(trimmedText);
									} else if (TextDecoder.decode(key, 0x00c4).equals(fieldTag)) {
										currentItem.setCode(Integer.parseInt(trimmedText));
									} else if (StringDecoder.decode(key, 0x00e0).equals(fieldTag)) {
										currentItem.setLabel(trimmedText);
									} else if (StringDecoder.decode(key, 0x001f).equals(fieldTag)) {
										currentItem.setSubtitle(trimmedText);
									} else if (StringDecoder.decode(key, 0x00ae).equals(fieldTag)) {
										currentItem.setPrice(Float.parseFloat(trimmedText));
									}
								}
							}
						} else if (eventType == XmlPullParser.END_TAG) {
							byte[] key2 = new byte[] {};
							String itemTag = TextDecoder.decode(key2, 0x006a);
							if (itemTag.equals(parser.getName())) {
								// End of the item
								if (currentItem != null) {
									items.add(currentItem);
								}
								break;
							}
						}
						
						// Advance to the next event
						eventType = parser.next();
					}
					continue;
				}
				
				if (eventType == XmlPullParser.TEXT) {
					String text = parser.getText();
					if (text != null) {
						String trimmedText = text.trim();
						// Store value with the current tag as the key
						values.put(currentTag, trimmedText);
					}
				}
			}
		} catch (Exception e) {
			String errorMsg = e.toString();
			byte[] key = new byte[] {};
			Log.e(TextDecoder.decode(key, 0x00da), errorMsg);
			e.printStackTrace();
		}
	}
	
	/**
	 * Gets the tertiary value from predefined key.
	 */
	public String getTertiaryValue() {
		byte[] key = new byte[] {};
		return values.get(TextDecoder.decode(key, 0x005f));
	}
	
	/**
	 * Gets the quaternary value from predefined key.
	 */
	public String getQuaternaryValue() {
		byte[] key = new byte[] {};
		return values.get(TextDecoder.decode(key, 0x0030));
	}
	
	/**
	 * Finds all fee items with the given name.
	 */
	public List<FeeItem> findItems(String name) {
		List<FeeItem> result = null;
		
		for (FeeItem item : items) {
			if (item != null && name.equals(item.getName())) {
				if (result == null) {
					result = new ArrayList<FeeItem>();
				}
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * Gets all fee items.
	 */
	public List<FeeItem> getItems() {
		return items;
	}
	
	/**
	 * Represents a fee item with name, code, label, subtitle, and price.
	 */
	public static class FeeItem {
		public String name;
		public int code;
		public String label = "";
		public String subtitle = "";
		public float price = 0.0f;
		
		public FeeItem() {
		}
		
		public int getCode() {
			return code;
		}
		
		public void setLabel(String label) {
			this.label = label;
		}
		
		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}
		
		public void setCode(int code) {
			this.code = code;
		}
		
		public String getName() {
			return name;
		}
		
		public String getSubtitle() {
			return subtitle;
		}
		
		/**
		 * Gets a descriptive string of this fee item.
		 */
		public String describe() {
			StringBuilder sb = new StringBuilder();
			byte[] k0 = new byte[] {};
			StringBuilder step1 = sb.append(TextDecoder.decode(k0, 0x0068));
			StringBuilder step2 = step1.append(name);
			StringBuilder step3 = step2
					.append(TextDecoder.decode(k0, 0x00c4));
			StringBuilder step4 = step3.append(code);
			StringBuilder step5 = step4
					.append(TextDecoder.decode(k0, 0x0001));
			StringBuilder step6 = step5.append(label);
			StringBuilder step7 = step6
					.append(TextDecoder.decode(k0, 0x00c0));
			StringBuilder step8 = step7.append(subtitle);
			StringBuilder step9 = step8
					.append(StringDecoder.decode(k0, 0x0017));
			StringBuilder step10 = step9.append(price);
			byte[] decKey = new byte[] { 0x003c, 0x0041 };
			return MiscHelper.appendDecodedOnlyResult(decKey, 0x00af, step10);
		}
		
		public void setName(String name) {
			this.name = name;
		}
		
		public String getLabel() {
			return label;
		}
		
		public void setPrice(float price) {
			this.price = price;
		}
	}
}
