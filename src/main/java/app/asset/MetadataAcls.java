package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *   &lt;xs:element name="acl" type="m:asset.metadata-with-acl.acl.t"/&gt;
      &lt;xs:complexType name="asset.metadata-with-acl.acl.t"&gt;
        &lt;xs:sequence&gt;
          &lt;xs:element ref="m:metadata-with-acl.type.t" minOccurs="1"/&gt;
          &lt;xs:element ref="m:acl" minOccurs="1" maxOccurs="unbounded"/&gt;
       &lt;/xs:sequence&gt;
    &lt;/xs:complexType&gt;
 * 
 * </pre>
 */
public class MetadataAcls {

	/**
	 * <pre>
	 *        &lt;xs:complexType name="metadata-with-acl.type.t"&gt;
	 *          &lt;xs:sequence&gt;
	 *            &lt;xs:element name="type" type="xs:string" minOccurs="0" maxOccurs="1" /&gt;
	 *            &lt;xs:element ref="m:acl" minOccurs="0" maxOccurs="unbounded" /&gt;
	 *          &lt;/xs:sequence&gt;
	 *        &lt;/xs:complexType&gt;
	 * </pre>
	 * 
	 */
	private List acls = null;

	public MetadataAcls() {
	}

	/**
	 * Each element's type text and its acl children become one MetadataDocument2. The list stays
	 * null when elements is null or empty.
	 */
	public MetadataAcls(java.util.List elements) {

		if (elements != null) {
			for (Iterator i = elements.iterator(); i.hasNext();) {
				XmlElement e = (XmlElement) i.next();

				String type = e.selectText("type");
				MetadataDocument2 md = new MetadataDocument2(type, e.selectList("acl"));

				// Created only when the first element arrives.
				if (this.acls == null) {
					this.acls = new ArrayList();
				}

				this.acls.add(md);
			}
		}
	}
}
