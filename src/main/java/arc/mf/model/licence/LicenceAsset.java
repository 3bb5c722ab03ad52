package arc.mf.model.licence;

import app.asset.AssetData;
import app.asset.MetadataDocumentRef;
import app.asset.LicenceGrantMapper;
import app.asset.LicenceDetailsMapper;
import app.asset.XmlElement;
import arc.mf.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;

import java.util.Date;
import java.util.List;

/**
 * An asset carrying licence metadata.
 */
public class LicenceAsset extends AssetData {

    // ------------------------------------------------------------------------
    // Static fields
    // ------------------------------------------------------------------------

    /** The document type. */
    public static MetadataDocumentRef licenceType = new MetadataDocumentRef("arc.licence:licence");

    // ------------------------------------------------------------------------
    // Instance fields
    // ------------------------------------------------------------------------

    /** The name. */
    private String name3;

    /** The type. */
    private String type2;

    /** The parsed terms data. */
    private List terms;

    /** The parsed usage data. */
    private List usage;

    /** Whether acceptance is waived. */
    private boolean acceptanceWaived;

    /** The start date. */
    private Date startDate;

    /** The end date. */
    private Date endDate;

    /** The disposal date. */
    private Date disposalDate;

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------

    /**
     * Base constructor: create a new asset entry for the supplied asset info.
     *
     * @param expr
     *            The input parse element.
     * @throws HierarchicalId.ExNotHierarchicalId
     *             invalid asset id.
     * @throws CiteableId.ExNotCiteableId
     *             invalid CID.
     */
    public LicenceAsset(XmlElement expr) throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId {

        // extract base information
        super(expr);
        // extract licence specific information
        final XmlElement licence = expr.findElement("meta/arc.licence:licence");
        // Without the licence metadata element, name, type, terms, usage and the three dates stay
        // null.
        if (licence != null) {
            loadFields(licence);
        }
        // Read from the asset element, not the metadata element. The flag is the inverse of
        // require-acceptance, which defaults to true, so acceptance is waived only when the server
        // explicitly says false.
        this.acceptanceWaived = expr.selectBoolean("licence/require-acceptance", true) == false;
    }

    // ------------------------------------------------------------------------
    // Operations
    // ------------------------------------------------------------------------

    @Override
    public boolean equals(Object that) {
        // Equality rests only on the asset number. Two LicenceAssets with the same number are
        // equal even if their licence fields differ.
        if (that instanceof LicenceAsset && ((LicenceAsset) that).getAssetNumber() == getAssetNumber())
            return true;
        else
            return false;
    }

    // ------------------------------------------------------------------------
    // Internal functions
    // ------------------------------------------------------------------------

    private void loadFields(XmlElement meta) {
        this.name3 = meta.selectText("name");
        this.type2 = meta.selectText("type");
        // The mappers receive this while the constructor is still running, so acceptanceWaived and
        // any later field is not yet set when they see it.
        this.terms = meta.selectList("terms", new LicenceGrantMapper(this));
        this.usage = meta.selectList("usage", new LicenceDetailsMapper(this));
        this.startDate = meta.selectDate("start-date");
        this.endDate = meta.selectDate("end-date");
        this.disposalDate = meta.selectDate("disposal-date");
    }

	public enum Action {

	    ANY, VIEW, DOWNLOAD, EXPORT, BROADCAST;

	    /**
	     * A null token throws NullPointerException. Any unrecognised token, including "any", maps to
	     * ANY.
	     */
	    public static Action action(String token) {
	        if (token.equalsIgnoreCase("view"))
	            return VIEW;
	        if (token.equalsIgnoreCase("download"))
	            return DOWNLOAD;
	        if (token.equalsIgnoreCase("export"))
	            return EXPORT;
	        if (token.equalsIgnoreCase("broadcast"))
	            return BROADCAST;
	        return ANY;
	    }

	    /**
	     * Lower-case constant name, e.g. DOWNLOAD gives "download", which action() maps back to the
	     * same constant.
	     */
	    public String serverValue() {
	        return name().toLowerCase();
	    }
	}
}
