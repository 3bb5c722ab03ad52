/*
 * Builds the read-only detail view of an asset and supplies the hooks the surrounding UI calls for
 * it: display name, viewability, drag snapshot, change watching and action loading. display
 * resolves the asset asynchronously, and buildDetails then reads its data and fills a styled
 * document. The document holds one grid of identifier, descriptive, administrative and timestamp
 * rows, followed by optional sections for each kind of data present. showDetailPanel places the
 * document under an optional quota bar. Every section helper draws its title, label and value
 * styles from the one sheet cached by createStyles.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.gui.document.TextStyle;
import arc.gui.document.TextStyle.Style;
import arc.mf.dtype.CiteableId;
import arc.mf.model.asset.AssetContent;
import arc.mf.model.asset.access.AccessControlListCategory;
import arc.mf.model.asset.document.MetadataDocument;
import arc.mf.model.geo.GeoShape;
import arc.mf.model.quota.Quota;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Window;

public class AssetDescriptor
    implements TypeHandler
{

  /**
   * Shared instance made with the no-argument constructor, so its resolver stays null and
   * getDragSnapshot on it returns null.
   */
  public static final TypeHandler INSTANCE = new AssetDescriptor();

  /**
   * Supplies icon views for drag snapshots; set only by the public constructor.
   */
  private AssetIconManager resolver;

  private AssetDescriptor()
  {
  }

  public AssetDescriptor( AssetIconManager resolver )
  {
    super();
    this.resolver = resolver;
  }

  /**
   * Chains a load task after the asset's own task. When the asset data arrives, AssetLoadTask
   * loads metadata forms for it and continues on to the summary query. The future returned is the
   * chained one.
   */
  @Override
  public Future createActions( Window window, Object object, ListSupplier context, boolean recursive )
  {
    Asset asset = (Asset) object;
    Future res = asset.createTask().then( new AssetLoadTask( this, object, window, context, recursive ));
    return res;
  }

  @Override
  public String getDisplayName( Object object )
  {
    // For example, id 42 named report yields "asset 42 [report]".
    Asset a = (Asset) object;
    return "asset " + a.getId() + " [" + a.getName() + "]";
  }

  @Override
  public boolean isViewable( Object asset )
  {
    Asset a = (Asset) asset;
    return a.hasValue();
  }

  /**
   * Built on the first createStyles call and reused by every later one; static, so all instances
   * share it.
   */
  private static StyleSheet styleCache = null;

  /**
   * Wraps the default sheet in a FallbackStyleSheet and registers only "section.title" and
   * "element.name". The table label and value keys and the XML keys looked up elsewhere are not
   * registered here.
   */
  private static StyleSheet createStyles()
  {
    if ( styleCache != null ) {
      return styleCache;
    }

    StyleSheet fallback = StyleSheet.getDefault();
    StyleSheet styles = new FallbackStyleSheet( fallback );

    
    TextStyle titleStyle = new TextStyle();
    titleStyle.addStyles( Style.BOLD );
    titleStyle.setPaddingTop( 0 );
    titleStyle.setPaddingBottom( 4 );
    titleStyle.setPaddingLeft( 2 );
    styles.putStyle( "section.title", titleStyle );

    
    TextStyle nameStyle = new TextStyle();
    nameStyle.addStyles( Style.BOLD );
    nameStyle.setPaddingTop( 0 );
    nameStyle.setMargin( 2 );
    styles.putStyle( "element.name", nameStyle );
    
    // Cached only after both styles are registered, so later calls take the early return.
    styleCache = styles;

    return styles;
  }

  @Override
  public void display( Object object, ContentTarget panel, boolean recursive )
  {
    displayAsset( object, panel, recursive );
  }

  /**
   * The panel and the asset both go to the resolver so the resolved result can be rendered into
   * that panel; failures go to ResolveErrorHandler instead.
   */
  public static void displayAsset( Object object, ContentTarget panel, boolean recursive )
  {
    Asset asset = (Asset) object;
    
    AssetResolver resolver = new AssetResolver( panel, object, asset );
    asset.resolve( resolver, new ResolveErrorHandler( asset, panel ));
  }

  /**
   * Fills one grid of label/value rows in the first section, then appends the optional sections
   * and hands the whole document to showDetailPanel. Rows whose source value is null are skipped.
   * Spacers of 2 separate identifier groups and spacers of 4 separate subsections.
   */
  public static void buildDetails( ContentTarget panel, Asset asset, ModelEntity model, DocumentLoader loader, AssetData parentInfo )
  {
    AssetData meta = asset.getData(); 

    StyleSheet styles = createStyles();
    
    TextStyle labelStyle = styles.findStyle( "document.table.label" );
    TextStyle valueStyle = styles.findStyle( "document.table.value" );
    
    // Copy of the value style with italic and padding 4, used only for the description text.
    TextStyle bigAndBlue = new TextStyle( valueStyle );
    bigAndBlue.addStyles( Style.ITALIC );
    bigAndBlue.setPadding( 4 );

    SheetStyleKey details = new SheetStyleKey( styles );
    details.setPadding( 0 );
    
    TextStyle titleStyle = styles.findStyle( "section.title" );
    
    DocumentBuilder section = details.addSection();
    section.setPaddingLeft( 4 );

    
    StyledGrid gb = section.addGrid( labelStyle, valueStyle );
    gb.setSpacing( 3 );

    // subsection: identifiers
    gb.addRow( "Identifier:", String.valueOf( meta.getAssetNumber() ) );
    gb.addRow( "Version:", String.valueOf( meta.getVersion() ) );

    CiteableId cid = meta.getCiteableId();
    if ( cid != null ) {
      gb.addSpacer( 2 );
      gb.addRow( "Citeable Id:", cid.toString() );
    }

    // Each alternate id gets its own row labelled with its type; for example, type X gives
    // "Alternate Id X:".
    Collection alts = meta.getAlternateIds();
    if ( CollectionUtils.isNotEmpty( alts )) {
      gb.addSpacer( 2 );
      for( Object obj : alts ) {
        AlternateId alt = (AlternateId) obj;
        gb.addRow( "Alternate Id " + alt.getType() + ":", alt.getValue() );
      }
    }

    HierarchicalId ros = meta.getHierarchicalId();
    if ( ros != null ) {
      gb.addSpacer( 2 );
      gb.addRow( "Replica of:", ros.toString() );
    }

    // subsection: descriptive attributes
    gb.addSpacer( 4 );
    if ( meta.getAssetName() != null ) {
      gb.addRow( "Name:", meta.getAssetName() );
    }
    MimeType assetType = meta.getType();
    if ( assetType != null ) {
      // CopyableText lets the MIME string be copied from the panel.
      Text text = new CopyableText( assetType.getMimeType() );
      gb.addRow( "Type:", text );
    }

    // One "Tag:" row per tag. Each cell is padded by 2 and bound to its tag through
    // ContentNodeBinder with a primary text attacher.
    List tags = meta.getTags();
    if ( tags != null ) {
      gb.addSpacer( 4 );
      for( Object obj : tags ) {
        AssetInfo tag = (AssetInfo) obj;
        Text cell = new Text( tag.getName() );
        LayoutUtils.wrapPadding( cell, 2 );
        ContentNodeBinder binder = new ContentNodeBinder( tag );
        binder.bind( null, new PrimaryTextAttacher( cell ));
        ActionMenuBase menu = new ActionMenuBase( asset );
        gb.addRow( "Tag:", cell );
      }
    }
    
    ModelEntityRef modelRef = meta.getModel();
    if ( modelRef != null ) {
      Text tab = new Text( modelRef.getQualifiedName() );
      // The text node goes to an ErrorTextBuilder built from the model argument, not from
      // modelRef.
      ErrorTextBuilder tagBuilder = new ErrorTextBuilder( model );
      tagBuilder.show( null, new SecondaryTextAttacher( tab ));
      gb.addRow( "Model:", tab );
    }
    
    // subsection: administrative attributes
    gb.addSpacer( 4 );
    Namespace ns = meta.getNamespace();
    if ( ns != null ) {
      // The namespace name is shown as copyable text and repeated in a tooltip.
      Node link = new CopyableText( ns.getName() );
      TooltipUtils.installTooltip( link, ns.getName() );
      gb.addRow( "Collection:", link );
    }
    // The parent path comes from the caller's parentInfo, not from this asset, and is shown only
    // when hasPath() is true.
    if ( parentInfo != null && parentInfo.hasPath() ) {
      String parentPath = parentInfo.getPath();
      gb.addRow( "Parent Path:", parentPath );
    }

    
    if ( meta.isCollection() )
      gb.addRow( "Is Collection:", "yes" );

    // subsection: timestamps and users
    gb.addSpacer( 4 );

    Date created = meta.getCreateTime();
    if ( created != null )
      gb.addRow( "Created:", DateUtils.formatDateTime( created ));
    Date modified = meta.getModifyTime();
    // Shown when there is a modify time and either a modifier is recorded or the time differs from
    // creation. For example, created and modified both at 10:00 with no modifier gives no row, so
    // only Created appears.
    if ( modified != null 
    &&   ( meta.getModifier() != null
    ||     ! ValueUtil.equal( created, modified )))
      gb.addRow( "Modified:", DateUtils.formatDateTime( modified ));

    UserReference createdBy = meta.getCreator();
    if ( createdBy != null )
      gb.addRow( "Created By:", UserInfoRenderer.buildTitle(  createdBy ));
    UserReference modifiedBy = meta.getModifier();
    if ( modifiedBy != null )
      gb.addRow( "Modified By:", UserInfoRenderer.buildTitle(  modifiedBy ));

    // description
    if ( meta.getDescription() != null ) {
      // The title and the description text go in separate titled sections under a nested section
      // with bottom padding 8.
      DocumentBuilder descSection = section.addSection();
      descSection.addTitledSection( titleStyle, "Description:" );
      descSection.addTitledSection( bigAndBlue, meta.getDescription() );
      descSection.setPaddingBottom( 8 );
    }

    // Geo, metadata, collection, access and quota sections are added to details as siblings of the
    // first section. Licence, content and link sections are nested inside it.
    addGeoShapeSection( meta, details, styles );
    addLicenceSection( meta, section, styles );     // includes section headr
    addPlaceholder( meta, section, styles );
    
    AssetContent content = meta.getContent();
    // Content and link are exclusive: content is listed only when there is no link, and the link
    // section appears only when hasLink is true.
    if ( content != null && ! meta.hasLink() )
      addContentSection( section.addSection(), meta.getContent(), meta.getCreateTime(), styles );
    addMetadataSection( meta, loader, details, styles );
    addCollectionSection( meta, details, styles );
    
    if ( meta.hasLink() )
      addLinkSection( section.addSection(), meta, meta.getLink(), meta.getContent(), meta.getCreateTime(), styles );
    addAccessControlSection( meta, details, styles );
    addQuotaSection( meta, details, styles );
    
    showDetailPanel( panel, asset, details );
  }

  /**
   * Stacks the quota bar, when the asset has a quota, above the detail document with spacing 10,
   * and makes that stack the panel's content for the asset.
   */
  private static void showDetailPanel( ContentTarget panel, Asset asset, SheetStyleKey details )
  {
    AssetData meta = asset.getData(); 
    
    VBox vbox = new VBox();
    vbox.setSpacing( 10.0 );
    
    Node quotaNode = createQuotaBar( meta );
    if ( quotaNode != null )
      vbox.getChildren().add( quotaNode );
    
    vbox.getChildren().add( details.getNode() );

    panel.setContent( asset, vbox );
  }

  /**
   * Returns without adding anything when there is no metadata element or it has no children list.
   * Otherwise it adds a titled section and renders the top-level elements with document lookups
   * through the loader.
   */
  private static void addMetadataSection( AssetData meta, DocumentLoader loader, DocumentBuilder2 details, StyleSheet styles )
  {
    XmlElement metadata = meta.getMeta();
    if ( metadata == null )
      return;
    
    List elements = metadata.getChildren();
    if ( elements == null ) {
      return;
    }
    
    TextStyle titleStyle = styles.findStyle( "section.title" );

    DocumentBuilder section = details.addSection();
    section.setPaddingTop( 8 );
    section.setPaddingLeft( 4 );
    section.addTitledSection( titleStyle, "Metadata:" );
    AssetDescriptor.addXmlSectionWithDocs(section, styles, metadata, loader );

  }

  /**
   * Link data takes precedence. When link is null, the content's logical type and URL referent are
   * shown instead; with neither, the grid stays empty under the title.
   */
  private static void addLinkSection( DocumentBuilder section, AssetData meta, AssetLink link, AssetContent content, Date created, StyleSheet styles )
  {
    TextStyle titleStyle = styles.findStyle( "section.title" );
    TextStyle labelStyle = styles.findStyle( "document.table.label" );
    TextStyle valueStyle = styles.findStyle( "document.table.value" );
    
    section.addTitledSection( titleStyle, "Link:" );
    
    DocumentBuilder contentSection = section.addSection();
    contentSection.setPaddingLeft( 8 );
    contentSection.setPaddingBottom( 8 );
        
    StyledGrid gb = contentSection.addGrid( labelStyle, valueStyle );
    
    if ( link != null ) {
      gb.addRow( "Type: ", link.getType().getMimeType() );
      gb.addRow( "Referent: ", link.getReferent() );
    } else if ( content != null ) {
      gb.addRow( "Type: ", content.getLogicalType().getMimeType() );
      gb.addRow( "Referent: ", content.getUrl().getReferent() );
    }
  }

  /**
   * Lists status, creation time, store, modifiability, types, size and checksum in one grid. When
   * parts exist, a second titled grid has one row per copy.
   */
  private static void addContentSection( DocumentBuilder section, AssetContent content, Date created, StyleSheet styles )
  {
    TextStyle titleStyle = styles.findStyle( "section.title" );
    TextStyle labelStyle = styles.findStyle( "document.table.label" );
    TextStyle valueStyle = styles.findStyle( "document.table.value" );
    
    section.addTitledSection( titleStyle, "Content:" );
    
    DocumentBuilder contentSection = section.addSection();
    contentSection.setPaddingLeft( 8 );
    contentSection.setPaddingBottom( 8 );
        
    StyledGrid gb = contentSection.addGrid( labelStyle, valueStyle );
    
    Node status = createStatusNode( content.getAttributes() );
    gb.addRow( "Status:", status );

    // The content creation time is shown only when it differs from the asset creation time passed
    // in, so a time equal to the Created row is not repeated.
    Date contentCreated = content.getCreationTime();
    if ( contentCreated != null ) {
      if ( ! ValueUtil.equal( created, contentCreated )) {
        String cd = DateUtils.formatDateTime( contentCreated );
        gb.addRow( "Created:", cd );
      }
    }
    
    // Without a named store, a description is built from where the content lives. An archive gives
    // "[Archive]: 7 (cid=2, idx=5)". A slice gives "[Asset]: 9" plus whichever of cid, start and
    // end are present, e.g. " (cid=2, start=0)". Anything else gives "[External]".
    String store = null;
    if ( content.getStore() == null ) {
      StringBuilder sb = new StringBuilder();
      if ( content.hasArchiveStore() ) {
        AssetIndexRef ref = content.getArchiveStore();
        sb.append( "[Archive]: " + ref.getAsset().getId() );
        sb.append( " (" );
        sb.append( "cid=" + ref.getCid() + ", " );
        sb.append( "idx=" + ref.getIndex() );
        sb.append( ")" );
      } else if ( content.hasSliceOf() ) {
        AssetRange crang = content.getSliceOf();
        sb.append( "[Asset]: " + crang.getAsset().getId() );
        List extra = null;
        // A cid of -1 counts as absent. extra is created lazily, so the parentheses appear only
        // when at least one part was added.
        if ( crang.getCid() != -1 ) {
          if ( extra == null )
            extra = new ArrayList();
          extra.add( "cid=" + crang.getCid() );
        }
        if ( crang.hasStart() ) {
          if ( extra == null )
            extra = new ArrayList();
          extra.add( "start=" + crang.getStart() );
        }
        if ( crang.hasEnd() ) {
          if ( extra == null )
            extra = new ArrayList();
          extra.add( "end=" + crang.getEnd() );
        }
        if ( extra != null ) {
          sb.append( " (" );
          Iterator iter = extra.iterator();
          sb.append( Strings.joinIterator( iter, ", " ));
          sb.append( ")" );
        }
      } else {
        sb.append( "[External]" );
      }
      store = sb.toString();
    } else {
      store = content.getStore();
    }
    // With more than one part, " (selected)" is appended; for example, store db shows "db
    // (selected)".
    if ( content.getPartCount() > 1 ) {
      store = store + " (" + "selected" + ")";
    }
    gb.addRow( "Store:", store );

    // The row appears only when the content is modifiable, so its value always reads "true".
    if ( content.isModifiable() ) {
      gb.addRow( "Modifiable:", String.valueOf( content.isModifiable() ));
    }

    gb.addRow( "Type:", content.getType().getName() );
    
    if ( content.getLogicalType() != null )
      gb.addRow( "Logical Type:", content.getLogicalType().getName() );

    String szString = ByteFormat.formatSize( content.getSize() );
    gb.addRow( "Size:", szString );

    String checksum;
    // Upper-case hex of the checksum; for example, 255 gives "FF". "none" is shown when there is
    // no checksum.
    if ( content.hasChecksum() )
      checksum = Long.toHexString( content.getChecksum() ).toUpperCase();
    else
      checksum = "none";
    gb.addRow( "Check Sum:", checksum ); 

    // copies
    List parts = content.getParts();
    // Copies get their own titled, indented section, and the gb variable is reused for the new
    // grid there.
    if ( parts != null ) {
      section.addTitledSection( titleStyle, "Content Copies:" );
      DocumentBuilder copySection = section.addSection();
      copySection.setPaddingLeft( 8 );
      copySection.setPaddingBottom( 8 );
      
      gb = copySection.addGrid( labelStyle, valueStyle );
      
      for( Object obj : parts ) {
        ContentCopy copy = (ContentCopy) obj;
        String heading;
        // The heading depends only on the content, not the copy, so every copy row gets the same
        // label, chosen by the same rule as the store text above.
        if ( content.getStore() == null ) {
          if ( content.hasArchiveStore() ) {
            heading = "Archive";
          } else if ( content.hasSliceOf() ) {
            heading = "Asset";
          } else {
            heading = "External";
          }
        } else {
          heading = "Store";
        }

        heading = heading + ":";
        Node valueText = createCopyNode( copy );
        gb.addRow( heading, valueText );
      }
    }
  }

  /**
   * Wraps the bold form of the status label in an HBox.
   */
  public static Node createStatusNode( ContentStatus status )
  {
    HBox box = new HBox();
    Node label = createStatusLabel( status, true );
    box.getChildren().add( label );
    return box;
  }

  /**
   * The text is the state name and the tooltip its description. The colour is chosen by state, and
   * a 10-point sans-serif font is set in every case.
   */
  private static Node createStatusLabel( ContentStatus status, boolean styled )
  {
    CopyableText ct = new CopyableText( status.getState().name() );

    if ( styled )
      TextStyles.setBold( ct );

    TooltipUtils.installTooltip( ct, status.getState().description() );

    // ONLINE and ONLINE_AND_OFFLINE use the online colour. REMOTE, COPYING_ONLINE and OFFLINE use
    // the offline colour. INVALID, MISSING and UNREACHABLE use the error colour. Any other state
    // keeps its default colour.
    switch( status.getState() ) {
      case ONLINE:
      case ONLINE_AND_OFFLINE:
        TextStyles.setTextColor( ct, ColorPalette.ONLINE_COLOR );
        break;
        
      case REMOTE:
      case COPYING_ONLINE:
      case OFFLINE:
        TextStyles.setTextColor( ct, ColorPalette.OFFLINE_COLOR );
        break;
        
      case INVALID:
        // An INVALID status with an error message replaces the description tooltip with the error,
        // then falls through to take the error colour.
        if ( status.getError() != null )
          TooltipUtils.installTooltip( ct, status.getError() );
        //$FALL-THROUGH$
        
      case MISSING:
      case UNREACHABLE:
        TextStyles.setTextColor( ct, ColorPalette.ERROR_COLOR );
        break;
        
      default:
        break;
    }
    
    ct.setFont( new Font( "sans-serif", 10 ));
    return ct;
  }

  /**
   * When the copy has no name, its archive reference is used as "id (cid=…, idx=…)", or else
   * "URI". The name sits left of an unbolded status label, with a tooltip such as "Copy 2,
   * Created: …" giving the index and creation time.
   */
  public static Node createCopyNode( ContentCopy copy )
  {
    String name = null;
    
    if ( copy.getName() == null ) {
      if ( copy.isArchive() ) {
        StringBuilder sb = new StringBuilder();
        AssetIndexRef ref = copy.getArchiveRef();
        sb.append( ref.getAsset().getId() );
        sb.append( " (" );
        sb.append( "cid=" + ref.getCid() + ", " );
        sb.append( "idx=" + ref.getIndex() );
        sb.append( ")" );
        name = sb.toString();
      } else {
        name = "URI";
      }
    } else {
      name = copy.getName();
    }
    
    Node slabel = createStatusLabel( copy.getStatus(), false );
    Text label = new Text( name + " " );
    
    String created = DateUtils.formatDateTime( copy.getCreated() );
    TooltipUtils.installTooltip( label, "Copy " + String.valueOf( copy.getIndex() ) + ", Created: " + created );
    
    label.setFont( new Font( "sans-serif", 10 ));
    
    StackPane sp = new StackPane();
    sp.getChildren().add( new HBox( label, slabel ));
    
    return sp;
  }

  /**
   * A point lists latitude, longitude and, when present, elevation. Any other shape type lists its
   * bounding rectangle as North, West, South and East, plus Lower and Upper when the rectangle has
   * elevation.
   */
  private static void addGeoShapeSection( AssetData meta, DocumentBuilder2 details, StyleSheet styles )
  {
    GeoShape shape = meta.getGeoShape();
    if ( shape == null ) {
      return;
    }

    TextStyle titleStyle = styles.findStyle( "section.title" );
    TextStyle labelStyle = styles.findStyle( "document.table.label" );
    TextStyle valueStyle = styles.findStyle( "document.table.value" );
  
    DocumentBuilder section = details.addSection();
    section.setPaddingTop( 8 );
    section.setPaddingLeft( 4 );
    section.addTitledSection( titleStyle, "Geographic Shape:" );

    DocumentBuilder shapeSection = section.addSection();
    StyledGrid gb = shapeSection.addGrid( labelStyle, valueStyle );

    GeoShape.Type type = shape.type();
    
    // The type name is lower-cased; for example, POINT shows as "point".
    gb.addRow( "Type:", shape.type().name().toLowerCase() );
    
    if ( type.equals( GeoShape.Type.POINT )) {
      
      // The cast relies on every POINT shape being a PointShape.
      PointShape point = (PointShape) shape;
      
      gb.addRow( AssetDescriptor.latitudeLabel( "Latitude:", labelStyle ),
                 AssetDescriptor.latitudeValue( point.getLatitude() ));
      
      gb.addRow( AssetDescriptor.longitudeLabel( "Longitude:", labelStyle ),
                 AssetDescriptor.longitudeValue( point.getLongitude() ));
      
      if ( point.hasElevation() ) {

        gb.addRow( AssetDescriptor.elevationLabel( "Elevation:", point.getElevation(), labelStyle ),
                   AssetDescriptor.elevationValue( point.getElevation() ));
      }

    } else {
      
      DocumentBuilder boundsSection = shapeSection.addSection();
      boundsSection.setPaddingTop( 4 );
      boundsSection.addText( labelStyle, "Bounds:" );
      
      DocumentBuilder coordsSection = shapeSection.addSection();
      coordsSection.setPaddingLeft( 8 );
      
      StyledGrid coordsBuilder = coordsSection.addGrid( labelStyle, valueStyle );
    
      RectangleShape rect = shape.bounds();
    
      coordsBuilder.addRow( AssetDescriptor.latitudeLabel( "North:", labelStyle ),
                            AssetDescriptor.latitudeValue( rect.getNorth() ));
      
      coordsBuilder.addRow( AssetDescriptor.longitudeLabel( "West:", labelStyle ),
                            AssetDescriptor.longitudeValue( rect.getWest() ));

      coordsBuilder.addRow( AssetDescriptor.latitudeLabel( "South:", labelStyle ),
                            AssetDescriptor.latitudeValue( rect.getSouth() ));

      coordsBuilder.addRow( AssetDescriptor.longitudeLabel( "East:", labelStyle ),
                            AssetDescriptor.longitudeValue( rect.getEast() ));
      
      if ( rect.hasElevation() ) {
        
        coordsBuilder.addRow( AssetDescriptor.elevationLabel( "Lower:", rect.getMinElevation(), labelStyle ),
                              AssetDescriptor.elevationValue( rect.getMinElevation() ));
        
        coordsBuilder.addRow( AssetDescriptor.elevationLabel( "Upper:", rect.getMaxElevation(), labelStyle ),
                              AssetDescriptor.elevationValue( rect.getMaxElevation() ));
      }
    }
  }

  private static Node latitudeLabel( String name, TextStyle labelStyle )
  {
    Text label = new Text( name );
    // The tooltip goes on the inner Text, while the node returned by applyTo is what the grid
    // receives.
    Node styledNode = labelStyle.applyTo( label );
    TooltipUtils.installTooltip( label, "Latitude in decimal degrees and WGS84 datum" );
    return styledNode;
  }

  private static Node latitudeValue( double val )
  {
    // Uses Java's default double formatting; for example, -33.5 gives "-33.5".
    Text text = new Text( String.valueOf( val ));
    return text;
  }

  private static Node longitudeLabel( String name, TextStyle labelStyle )
  {
    Text label = new Text( name );
    Node styledNode = labelStyle.applyTo( label );
    TooltipUtils.installTooltip( label, "Longitude in decimal degrees and WGS84 datum" );
    return styledNode;
  }

  private static Node longitudeValue( double val )
  {
    Text text = new Text( String.valueOf( val ));
    return text;
  }

  private static Node elevationLabel( String name, double elev, TextStyle labelStyle )
  {
    Text label = new Text( name );
    Node styledNode = labelStyle.applyTo( label );
    String tooltipText;
    // The tooltip wording follows the sign: a negative elevation says below sea level, and zero or
    // positive says above.
    if ( elev < 0.0 )
      tooltipText = "Elevation in metres below sea level using the WGS84 datum";
    else
      tooltipText = "Elevation in metres above sea level using the WGS84 datum";
    TooltipUtils.installTooltip( label, tooltipText );
    return styledNode;
  }

  private static Node elevationValue( double val )
  {
    // The string is concatenated before valueOf; for example, 12.5 gives "12.5 m".
    Text text = new Text( String.valueOf( val + " m" ));
    return text;
  }

  /**
   * Makes each child of the element a section titled with its name. That child's own children are
   * rendered one by one in a paragraph-styled subsection. No document lookup or parent stack is
   * used here.
   */
  public static void addXmlSection( DocumentBuilder section, StyleSheet styles, XmlElement element )
  {
    if ( element == null ) {
      return;
    }

    List elements = element.getChildren();
    if ( elements == null ) {
      return;
    }

    TextStyle sty = styles.findStyle( "xml.element.top" );
    TextStyle etx = styles.findStyle( "document.paragraph" );
    
    for( Object obj : elements ) {
      XmlElement e = (XmlElement) obj;
      
      DocumentBuilder sect = section.addSection();
      sect.addTitledSection( sty, e.getName() );

      List elements2 = e.getChildren();
      if ( elements2 != null ) {
        DocumentBuilder sect2 = sect.addSection( etx );
        for( Object obj2 : elements2 ) {
          XmlElement e2 = (XmlElement) obj2;
          
          XmlElementRenderer.render( sect2, styles, e2 );
        }
      }
    }
  }
  
  /**
   * Same layout as addXmlSection, except each top-level title is linked to its metadata document
   * when the loader has one, and children are rendered with a parent stack and the loader.
   */
  public static void addXmlSectionWithDocs( DocumentBuilder section, StyleSheet styles, XmlElement element, DocumentLoader loader )
  {
    if ( element == null ) {
      return;
    }

    List elements = element.getChildren();
    if ( elements == null ) {
      return;
    }

    TextStyle sty = styles.findStyle( "xml.element.top" );
    TextStyle etx = styles.findStyle( "document.paragraph" );

    for( Object obj : elements ) {
      XmlElement e = (XmlElement) obj;
      
      DocumentBuilder sect = section.addSection();
      
      DocumentLoader loader2 = loader;
      String source = null;
      try {
        // A failure reading @source is reported and leaves source null, which then prints as
        // "source=null" in the title.
        source = e.getString( "@source" );
      } catch( Throwable t2 ) {
        LogHub.reportErrorWithMessage( "Formatting metadata", t2 );
      }
      MetadataDocument doc2 = loader.getDocument( e.getQualifiedName() );
      // Without a document, the title shows the source, and loader2 is cleared so this element's
      // children are rendered without document lookups.
      if ( doc2 == null ) {
        sect.addTitledSection( sty, e.getName() + " [source=" + source + "]" );
        loader2 = null;
      } else {
        boolean inherited = false;
        try {
          // Errors reading @inherited are ignored, and the element then counts as not inherited.
          inherited = e.getBoolean( "@inherited", false );
        } catch( Throwable t1 ) {
          // gobble
        }
        Text name = new Text( e.getName() + ( inherited ? " (inherited)" : "" ));
        Region paddedName = LayoutUtils.wrapPadding( sty.applyTo( name ), 4 );
        
        // The document view is attached to the bare name Text, while the padded, styled wrapper is
        // what goes into the section.
        MetadataDocumentView view = new MetadataDocumentView( doc2, source );
        view.render( null, new TertiaryTextAttacher( name ));
        sect.addNode( sty, new StyledNode( paddedName ));
      }

      List elements2 = e.getChildren();
      if ( elements2 != null ) {
        DocumentBuilder sect2 = sect.addSection( etx );
        // The stack holds exactly the top-level element while each child renders: it is pushed
        // before and popped after, so it is empty between children.
        ObjectStack stack = new ObjectStack();
        for( Object obj2 : elements2 ) {
          XmlElement e2 = (XmlElement) obj2;

          stack.push( e );
          XmlElementRenderer.render( sect2, styles, stack, e2, loader2 );
          stack.pop();
          
        }
      }
    }
  }

  /**
   * Adds nothing unless the member policy has a member ACL. The heading is added before the entry
   * list is checked, so a null list leaves just the heading.
   */
  private static void addAccessControlSection( AssetData meta, SheetStyleKey details, StyleSheet styles )
  {
    AssetFlags flags = meta.getMemberPolicy();
    if ( flags == null || ! flags.hasMemberAcl() ) {
      return;
    }

    TextStyle labelStyle = styles.findStyle( "document.table.label" );
    TextStyle valueStyle = styles.findStyle( "document.table.value" );
   
    TextStyle titleStyle = styles.findStyle( "section.title" );
    
    DocumentBuilder section = details.addSection();
    section.setPaddingTop( 8 );
    section.setPaddingLeft( 4 );

    section.addText( titleStyle, "Member Access Controls:" );

    List entries = flags.getMemberAcl();
    if ( entries == null ) {
      return;
    }
    
    // Each entry adds two sibling sections to details: a lock icon with "type name:" (e.g. "role
    // admin:") and a grid indented by 30. The grid has a row for each category whose rights list
    // is non-null.
    for( Object obj : entries ) {
      AccessEntry entry = (AccessEntry) obj;

      String title = entry.getActorTypeName() + " " + entry.getActorName() + ":";
      DocumentBuilder titleSection = details.addSection();
      titleSection.setPaddingLeft( 4 );
      titleSection.setPaddingTop( 4 );
      
      HBox box = new HBox();
      Node icon = new ImageView( Icons.LOCK.loadImage( 16, 16 ));
      
      StyledNode txt = new StyledNode( titleStyle, new Text( title ));
      box.getChildren().addAll( icon, txt.getNode() );
      
      titleSection.addNode( new StyledNode( box ));

      DocumentBuilder gridSection = details.addSection();
      gridSection.setPaddingLeft( 15 * 2 );

      StyledGrid gb = gridSection.addGrid( labelStyle, valueStyle );
      gb.setSpacing( 3 );

      List colrights = entry.getRights( AccessControlListCategory.COLLECTION );
      if ( colrights != null ) {
        String colData = joinNames( colrights );
        gb.addRow( "COLLECTION", colData );
      }

      List assrights = entry.getRights( AccessControlListCategory.ASSET );
      if ( assrights != null ) {
        String asstData = joinNames( assrights );
        gb.addRow( "ASSET", asstData );
      }

      List conrights = entry.getRights( AccessControlListCategory.ASSET_CONTENT );
      if ( conrights != null ) {
        String contData = joinNames( conrights );
        gb.addRow( "CONTENT", contData );
      }
    }
  }

  /**
   * Needs only a member policy. Static Members is always listed, and the other rows appear only
   * when their value is set or true.
   */
  private static void addCollectionSection( AssetData meta, SheetStyleKey details, StyleSheet styles )
  {
    AssetFlags flags = meta.getMemberPolicy();
    if ( flags == null ) {
      return;
    }
    
    TextStyle labelStyle = styles.findStyle( "document.table.label" );
    TextStyle valueStyle = styles.findStyle( "document.table.value" );
   
    TextStyle titleStyle = styles.findStyle( "section.title" );

    DocumentBuilder section = details.addSection();
    section.setPaddingTop( 8 );
    section.setPaddingLeft( 4 );

    section.addTitledSection( titleStyle, "Collection:" );

    DocumentBuilder gridSection = section.addSection();
    gridSection.setPaddingLeft( 8 );

    StyledGrid gb = gridSection.addGrid( labelStyle, valueStyle );
    gb.setSpacing( 3 );
    
    if ( flags.getMemberChangeTime() != null )
      gb.addRow( "Member Change Time:", DateUtils.formatDateTime( flags.getMemberChangeTime() ));
    
    gb.addRow( "Static Members:", String.valueOf( flags.getStaticCount() ));
    
    Collection queries = flags.getQueries();
    if ( CollectionUtils.isNotEmpty( queries ))
      gb.addRow( "Member Queries:", String.valueOf( queries.size() ));
    
    Collection filters = flags.getFilters();
    if ( CollectionUtils.isNotEmpty( filters ))
      gb.addRow( "Member Filters:", Strings.joinFiltered( filters, ", ", null ));
    
    // A cascading index reads "Yes (Cascading)", a plain index "Yes", and no index gives no row.
    if ( flags.isContainedAssetIndex() ) {
      String idxstr;
      if ( flags.isContainedAssetCascade() ) {
        idxstr = "Yes (Cascading)";
      } else {
        idxstr = "Yes";
      }
      gb.addRow( "Contained Assets Index:", idxstr );
    }
    if ( flags.isUniqueNameIndex() ) {
      gb.addRow( "Unique Names Index:", "Yes" );
    }
    if ( flags.getStore() != null ) {
      gb.addRow( "Store:", flags.getStore() );
    }
    if ( flags.getStorePolicy() != null ) {
      gb.addRow( "Store-Policy", flags.getStorePolicy() );
    }
  }


  /**
   * Joins the rights' values with ", "; for example, READ and WRITE give "READ, WRITE". An empty
   * list returns null.
   */
  private static String joinNames( List rights )
  {
    String data = null;
    
    boolean needcomma = false;
    for( Object obj : rights ) {
      AccessLevel right = (AccessLevel) obj;
      String name = right.getValue();
      // needcomma becomes true only after the first name is stored, so data is already non-null
      // whenever ", " is appended.
      if ( needcomma )
        data += ", ";
      needcomma = true;
      if ( data == null )
        data = name;
      else
        data += name;
    }
    
    return data;
  }

  /**
   * Needs both a member policy and a quota. It lists the description when non-empty and the owner
   * when known, then allocation, used and remaining, each formatted by ByteFormat.
   */
  private static void addQuotaSection( AssetData meta, SheetStyleKey details, StyleSheet styles )
  {
    AssetFlags flags = meta.getMemberPolicy();
    if ( flags == null ) {
      return;
    }
    
    Quota quota = flags.getQuota();
    if ( quota == null ) {
      return;
    }
    
    TextStyle labelStyle = styles.findStyle( "document.table.label" );
    TextStyle valueStyle = styles.findStyle( "document.table.value" );
   
    TextStyle titleStyle = styles.findStyle( "section.title" );

    DocumentBuilder section = details.addSection();
    section.setPaddingTop( 8 );
    section.setPaddingLeft( 4 );

    section.addText( titleStyle, "Quota:" );

    StyledGrid gb = section.addGrid( labelStyle, valueStyle );
    gb.setSpacing( 3 );

    String text = quota.getDescription();
    if ( Strings.isNotEmpty( text ))
      gb.addRow( "Description", text );

    // owner
    UserReference owner = quota.getOwner();
    if ( owner != null ) {
      gb.addRow( "Owner:", UserInfoRenderer.buildTitle(  owner ));
    }
    
    gb.addRow( "Allocation:", ByteFormat.formatSize( quota.getAllocation() ));
    gb.addRow( "Used:", ByteFormat.formatSize( quota.getUsed() ));
    gb.addRow( "Available", ByteFormat.formatSize( quota.getRemaining() ));
  }

  private static void addPlaceholder( AssetData meta, DocumentBuilder details, StyleSheet styles )
  {
  }

  private static void addLicenceSection( AssetData meta, DocumentBuilder section, StyleSheet styles )
  {
    if ( CollectionUtils.isNullOrEmpty( meta.getLicences() ))
      return;
    
    TextStyle titleStyle = styles.findStyle( "section.title" );

    DocumentBuilder licenceSection = section.addSection();
    licenceSection.setPaddingTop( 8 );
    licenceSection.setPaddingLeft( 4 );
    licenceSection.addText( titleStyle, "Licences:" );
  }

  /**
   * Returns null, and so no bar, in the same cases where addQuotaSection adds nothing. Otherwise
   * it builds a bordered box with a header, a progress bar and a "used of allocation" line.
   */
  private static Node createQuotaBar( AssetData meta )
  {
    AssetFlags flags = meta.getMemberPolicy();
    if ( flags == null ) {
      return null;
    }

    Quota quota = flags.getQuota();
    if ( quota == null ) {
      return null;
    }
    
    VBox quotaBox = new VBox();
    HBox.setHgrow( quotaBox, Priority.ALWAYS );

    quotaBox.setPadding( new Insets( 4, 4, 4, 4 ));
    quotaBox.setBorder( new Border ( new BorderStroke[] {
        new BorderStroke( 
          Color.DARKGRAY, 
          BorderStrokeStyle.SOLID, 
          CornerRadii.EMPTY, 
          BorderWidths.DEFAULT 
      )}
    ));
    
    VBox bar = new VBox();
    HBox.setHgrow( bar, Priority.ALWAYS );

    HBox top = new HBox();
    HBox.setHgrow( top, Priority.ALWAYS );
    Text title = new Text( "Quota" );
    title.setStyle( "-fx-font-weight: bold" );
    Region region = new Region();
    // The growing empty region pushes the remaining-space text to the right edge of the header.
    HBox.setHgrow( region, Priority.ALWAYS );
    Text avail = new Text( ByteFormat.formatSize( quota.getRemaining() ) + " left" );
    top.getChildren().addAll( title, region, avail );

    ProgressBar progress = new ProgressBar();
    // Binding the preferred width to the box width keeps the bar stretched across the box as it
    // resizes.
    progress.prefWidthProperty().bind( quotaBox.widthProperty() );

    // Fraction of the allocation in use; for example, 25 GB used of 100 GB gives 0.25, a
    // quarter-full bar.
    double frac = (double)quota.getUsed() / (double)quota.getAllocation();
    progress.setProgress( frac );

    HBox bot = new HBox();
    HBox.setHgrow( top, Priority.ALWAYS );
    Text used = new Text( ByteFormat.formatSize( quota.getUsed() ) + " of " + ByteFormat.formatSize( quota.getAllocation() ) + " used" );
    Region region2 = new Region();
    HBox.setHgrow( region2, Priority.ALWAYS );
    bot.getChildren().addAll( used, region2 );
    

    bar.getChildren().add( top );
    bar.getChildren().add( progress );
    bar.getChildren().add( bot );

    quotaBox.getChildren().add( bar );
    
    return quotaBox;
  }

  @Override
  public FuzzyEvaluator getDropEvaluator( Object o )
  {
    return null;
  }

  @Override
  public NodeSnapshot getDragSnapshot( Object asset )
  {
    return resolveReference( (Asset) asset, resolver );
  }

  /**
   * Looks up the asset's icon view by id; with no resolver, no snapshot is made.
   */
  public static NodeSnapshot resolveReference( Asset pub, AssetIconManager resolver )
  {
    if ( resolver == null ) {
      return null;
    }

    AssetIconView view = resolver.get( pub.getId() );
    return new NodeSnapshot( "Asset", view );
  }

  @Override
  public Disposable watch( Object asset, CollectionChangeListener listener )
  {
    Asset pub = (Asset) asset;
    // The Disposable returned is the ContentWatch that ties the listener to this asset.
    return new ContentWatch( pub, listener );
  }

  public static Object lock = new Object();

}
