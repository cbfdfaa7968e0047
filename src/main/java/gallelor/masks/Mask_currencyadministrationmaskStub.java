/*
 * Declares the currency mask's data sources and screen controls, and builds them in the
 * constructor, each bound to this mask and to the session's realSessionID. Labels, edit fields and
 * the list are anonymous subclasses whose output and list-conversion methods forward to protected
 * hooks at the end of the class. Those hooks return their input unchanged, so a subclass changes
 * rendering by overriding a hook rather than the control. show and the event handlers are
 * abstract, and valueupdate only sets the draw mode.
 */
package gallelor.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_currencyadministrationmaskStub extends PDMaskEquivalent
{
    /**
     * Display side of the currency table, passed to list_currency; WOW_CurrencyRecord below is the
     * source that the subclass uses for inserts, updates and deletes.
     */
    protected PDAppServerList WOW_CurrencyList;

    protected PDAppServerRecord WOW_CurrencyRecord;

    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLLabel label_TCLabel8;
    protected PDAppServerXMLButton button_closeBtn;
    protected PDAppServerXMLList list_currency;
    protected PDAppServerXMLEdit edit_curr_sdesc;
    protected PDAppServerXMLButton button_newBtn;
    protected PDAppServerXMLButton button_editBtn;
    protected PDAppServerXMLButton button_deleteBtn;
    protected PDAppServerXMLButton button_saveBtn;
    protected PDAppServerXMLButton button_cancelBtn;
    protected PDAppServerXMLEdit edit_curr_desc;
    protected PDAppServerXMLEdit edit_curr_factor;
    protected PDAppServerXMLButton button_calculateBtn;

    public Mask_currencyadministrationmaskStub(Session session, String instance)
        throws PDAppServerException
    {
        super(instance, (FileManager) session.getParam("fileManager"));

        // Both data sources are assigned before any control is built, because list_currency
        // receives WOW_CurrencyList in its constructor; building the list first would pass null.
        WOW_CurrencyList = getListDatasource(session, "WOW_CurrencyList");

        WOW_CurrencyRecord = getRecordDatasource(session, "WOW_CurrencyRecord");

        // Each label forwards processOutput to its own hook, so each label can be overridden
        // independently.
        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID))
        {
            public String processOutput(String inString) { return TCLabel2_processOutput(inString); }
        };
        label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID))
        {
            public String processOutput(String inString) { return TCLabel3_processOutput(inString); }
        };
        label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID))
        {
            public String processOutput(String inString) { return TCLabel4_processOutput(inString); }
        };
        label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID))
        {
            public String processOutput(String inString) { return TCLabel8_processOutput(inString); }
        };
        // Buttons get no hook overrides; their state comes only from setVisibleState calls in the
        // subclass.
        button_closeBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "closeBtn", session.realSessionID));
        // CURRENCY_ID is the key column, so the list's getValue returns a record id. The column
        // array fixes the row_data order that currency_convertVirtualListRow indexes into. The
        // three overrides route output, field names and each row through the currency_ hooks.
        list_currency = new PDAppServerXMLList(new PDAppServerXMLListInfo(this, WOW_CurrencyList, "currency", "CURRENCY_ID", new String[]{"CURRENCY_SDESC","CURRENCY_DESC","CURRENCY_FACTOR","CURRENCY_FLAG"}, 40, session.realSessionID))
        {
            public String processOutput(String inString) { return currency_processOutput(inString); }
            public String[] convertVirtualFieldnames(String[] fieldnames) { return currency_convertVirtualFieldnames(fieldnames); }
            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) { return currency_convertVirtualListRow(listRow); }
        };
        edit_curr_sdesc = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "curr_sdesc", "", session.realSessionID))
        {
            public String processOutput(String inString) { return curr_sdesc_processOutput(inString); }
        };
        button_newBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "newBtn", session.realSessionID));
        button_editBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "editBtn", session.realSessionID));
        button_deleteBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteBtn", session.realSessionID));
        button_saveBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "saveBtn", session.realSessionID));
        button_cancelBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "cancelBtn", session.realSessionID));
        edit_curr_desc = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "curr_desc", "", session.realSessionID))
        {
            public String processOutput(String inString) { return curr_desc_processOutput(inString); }
        };
        edit_curr_factor = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "curr_factor", "", session.realSessionID))
        {
            public String processOutput(String inString) { return curr_factor_processOutput(inString); }
        };
        button_calculateBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "calculateBtn", session.realSessionID));
    }

    /**
     * Each handler takes the session, the request params, and the container that receives rendered
     * output, matching the signature of valueupdate.
     */
    public abstract void show( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    public abstract void onsave( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    public abstract void oncancel( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    public abstract void onedit( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    public abstract void ondelete( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    public abstract void onnew( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    public abstract void onclose( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    public abstract void onselect( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    public abstract void setCalculationBase( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    /**
     * Returns the fixed mask name, the part of the class name between Mask_ and Stub.
     */
    public String getMaskName()
    {
        return "currencyadministrationmask";
    }

    /**
     * Only sets the draw mode, the same mode that the subclass handlers set after inserting
     * changed controls.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        xmlContainer.setDrawMode("valueupdate");
    }
    /**
     * Default hooks return their argument unchanged, so without an override every control renders
     * as is; the subclass overrides only currency_convertVirtualListRow.
     */
    protected String TCLabel2_processOutput(String inString) { return inString; }
    protected String TCLabel3_processOutput(String inString) { return inString; }
    protected String TCLabel4_processOutput(String inString) { return inString; }
    protected String TCLabel8_processOutput(String inString) { return inString; }
    protected String currency_processOutput(String inString) { return inString; }
    protected String[] currency_convertVirtualFieldnames(String[] fieldnames) { return fieldnames; }
    protected PDAppServerListRow currency_convertVirtualListRow(PDAppServerListRow listRow) { return listRow; }
    protected String curr_sdesc_processOutput(String inString) { return inString; }
    protected String curr_desc_processOutput(String inString) { return inString; }
    protected String curr_factor_processOutput(String inString) { return inString; }
}
