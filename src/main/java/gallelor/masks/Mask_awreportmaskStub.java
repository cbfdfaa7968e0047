/*
 * Builds the server-side controls of the awreportmask screen and binds them to list data sources.
 * The constructor first fetches five named list data sources from the session, then creates each
 * label, edit, memo, image, checkbox, button, list and combobox under its control name and the
 * session's realSessionID. Most controls are anonymous subclasses whose processOutput, and for the
 * list and combobox also the virtual field name and row conversions, call a protected hook on this
 * object. Every hook returns its input unchanged, so a subclass overrides only the ones it needs
 * and must implement every abstract event handler.
 */
package gallelor.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.PDAppServerXMLMemo;
import AppServer.basic.PDAppServerXMLMemoInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskControlEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Window: awreportmask
 */
public abstract class Mask_awreportmaskStub extends PDMaskControlEquivalent {

    /**
     * The abstract handlers from here to onSelectClient share one signature: the session, a
     * Hashtable of request parameters and the display container. A concrete subclass must
     * implement each one, and any of them may fail with PDAppServerException.
     */
    public abstract void show(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    /**
     * Must be implemented by the subclass, like every other abstract handler here.
     */
    public abstract void printAWReport(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    public abstract void onNewClient(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    /**
     * Abstract like the others; this class gives it no default body.
     */
    public abstract void deleteAW(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    public abstract void closeAWReport(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    public abstract void onSelect(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    public abstract void onEdit(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    public abstract void onAddPartsManual(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    /**
     * Abstract; no save behaviour is defined at this level.
     */
    public abstract void onSave(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    public abstract void onLoad(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    public abstract void onSynchronise(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    public abstract void onSelectBondValueCalculation(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    public abstract void onSelectDocumentTitle(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;

    /**
     * Last of the abstract handlers; valueupdate below is the only handler with a body.
     */
    public abstract void onSelectClient(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException;


    /**
     * Returns a fixed string, so any lookup of this mask by name must use exactly "awreportmask".
     */
    public String getMaskName() {
        return "awreportmask";
    }

    /**
     * Default handler that only sets the container's draw mode to "valueupdate" and reads neither
     * the session nor params. It is not abstract, so a subclass may keep it as is or override it.
     */
    public void valueupdate(Session sess, Hashtable params,
            XMLDisplayPluginContainer cnt)
            throws
            PDAppServerException {
        cnt.setDrawMode("valueupdate");
    }

    /**
     * The five PDAppServerList fields are assigned in the constructor by getListDatasource, using
     * a name equal to the field name. They are protected so subclass handlers can reach the same
     * list objects the widgets use.
     */
    protected PDAppServerList WOW_AWReportRAMList;
    protected PDAppServerList WOW_CurrencyList;
    protected PDAppServerList WOW_BasePriceList;
    protected PDAppServerList WOW_AWReportTextRAMList;
    protected PDAppServerList WOW_Workvalue_BondCalculation;
    /**
     * Each widget field's name is its control type prefix followed by the control name passed to
     * its Info object, for example label_TCLabel9 is created with the name "TCLabel9".
     */
    protected PDAppServerXMLLabel label_TCLabel9;
    protected PDAppServerXMLLabel label_TCLabel10;
    protected PDAppServerXMLImage image_TCImage2;
    protected PDAppServerXMLLabel label_taxpercent_label;
    protected PDAppServerXMLLabel label_TCLabel21;
    protected PDAppServerXMLLabel label_TCLabel24;
    protected PDAppServerXMLLabel label_TCLabel25;
    protected PDAppServerXMLLabel label_currencyLabel;
    protected PDAppServerXMLLabel label_ustNumber;
    protected PDAppServerXMLLabel label_TCLabel2;
    /**
     * Filled from WOW_AWReportRAMList in the constructor, so it shows that list's rows.
     */
    protected PDAppServerXMLList list_awgrid;
    protected PDAppServerXMLButton button_deleteBtn;
    protected PDAppServerXMLButton button_cancelBtn;
    protected PDAppServerXMLButton button_partsBtn;
    protected PDAppServerXMLButton button_editBtn;
    /**
     * Filled from WOW_AWReportTextRAMList in the constructor.
     */
    protected PDAppServerXMLComboboxList combobox_document_title;
    protected PDAppServerXMLEdit edit_number;
    protected PDAppServerXMLButton button_printBtn1;
    protected PDAppServerXMLButton button_saveBtn;
    protected PDAppServerXMLButton button_synchronise;
    protected PDAppServerXMLMemo memo_comment;
    protected PDAppServerXMLCheckbox checkbox_bondValues;
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLLabel label_TCLabel11;
    protected PDAppServerXMLImage image_TCImage3;
    protected PDAppServerXMLLabel label_TCLabel13;
    protected PDAppServerXMLLabel label_TCLabel18;
    protected PDAppServerXMLLabel label_TCLabel22;
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLLabel label_clientNumber;
    protected PDAppServerXMLLabel label_titleAndName;
    protected PDAppServerXMLLabel label_street;
    protected PDAppServerXMLLabel label_zipAndCity;
    protected PDAppServerXMLLabel label_noClientSelected;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLLabel label_manufacturer;
    protected PDAppServerXMLLabel label_model;
    protected PDAppServerXMLLabel label_volume;
    protected PDAppServerXMLLabel label_enginecode;
    protected PDAppServerXMLEdit edit_carnumber;
    protected PDAppServerXMLButton button_selectClient;
    protected PDAppServerXMLButton button_closeBtn;
    protected PDAppServerXMLEdit edit_actual_kilometer;
    protected PDAppServerXMLButton button_newClient;



    /**
     * The superclass receives the container name and the session parameter "fileManager" cast to
     * FileManager. If that parameter holds an object of another type, the cast throws
     * ClassCastException before any field is set.
     */
    public Mask_awreportmaskStub(Session sess, String cntName) throws
            PDAppServerException {
        super(cntName, (FileManager) sess.getParam(
                "fileManager"));
        // The data sources are fetched before any widget is built because list_awgrid and
        // combobox_document_title take these fields as arguments. Moving these lines below the
        // widgets would pass null to them.
        this.WOW_AWReportRAMList = this.getListDatasource(sess,
                "WOW_AWReportRAMList");
        this.WOW_CurrencyList = this.getListDatasource(sess, "WOW_CurrencyList");
        this.WOW_BasePriceList = this.getListDatasource(sess, "WOW_BasePriceList");
        this.WOW_AWReportTextRAMList = this.getListDatasource(sess,
                "WOW_AWReportTextRAMList");
        this.WOW_Workvalue_BondCalculation = this.getListDatasource(sess,
                "WOW_Workvalue_BondCalculation");

        // Each label's Info gets this mask, null, its control name, an empty string and the
        // session id. The anonymous subclass sends processOutput to the matching protected hook,
        // so overriding TCLabel9_processOutput changes only this label's output.
        this.label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel9_processOutput(s);
            }
        };
        this.label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel10_processOutput(s);
            }
        };
        // Images are created without an anonymous subclass, so their output never passes through a
        // hook in this class.
        this.image_TCImage2 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage2", "", sess.realSessionID));
        this.label_taxpercent_label = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "taxpercent_label", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.taxpercent_label_processOutput(s);
            }
        };
        this.label_TCLabel21 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel21", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel21_processOutput(s);
            }
        };
        this.label_TCLabel24 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel24", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel24_processOutput(s);
            }
        };
        this.label_TCLabel25 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel25", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel25_processOutput(s);
            }
        };
        this.label_currencyLabel = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "currencyLabel", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.currencyLabel_processOutput(s);
            }
        };
        this.label_ustNumber = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "ustNumber", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.ustNumber_processOutput(s);
            }
        };
        this.label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel2_processOutput(s);
            }
        };
        // The grid reads WOW_AWReportRAMList with "POSITION" given once on its own and again as
        // the first of six column names. The number 40 is passed to the Info object unchanged.
        this.list_awgrid = new PDAppServerXMLList(new PDAppServerXMLListInfo(this, this.WOW_AWReportRAMList, "awgrid", "POSITION", new String[] {
                                                                              "POSITION", "AMOUNT", "DESC", "AW", "AW_BASE", "BASEPRICE"},
                40, sess.realSessionID)) {
            // All three overrides on the grid forward to awgrid_ hooks. With the default hooks the
            // text, field names and rows reach the grid unchanged.
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.awgrid_processOutput(s);
            }

            // Receives the field name array and returns whatever awgrid_convertVirtualFieldnames
            // returns, which by default is the same array instance.
            public String[] convertVirtualFieldnames(String[] fieldNames) {
                return Mask_awreportmaskStub.this.awgrid_convertVirtualFieldnames(fieldNames);
            }

            // Each row goes through awgrid_convertVirtualListRow; the default returns the same row
            // object, not a copy.
            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow row) {
                return Mask_awreportmaskStub.this.awgrid_convertVirtualListRow(row);
            }
        };
        // Buttons take only the mask, a control name and the session id, and are not subclassed,
        // so no output hook exists for them.
        this.button_deleteBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteBtn", sess.realSessionID));
        this.button_cancelBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "cancelBtn", sess.realSessionID));
        this.button_partsBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "partsBtn", sess.realSessionID));
        this.button_editBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "editBtn", sess.realSessionID));
        // The combobox is bound to WOW_AWReportTextRAMList and given the field names "TEXT_ID" and
        // "TEXT". Like the grid, it forwards output, field names and rows to three document_title_
        // hooks.
        this.combobox_document_title = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, this.WOW_AWReportTextRAMList,
                "document_title", "TEXT_ID", "TEXT", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.document_title_processOutput(s);
            }

            public String[] convertVirtualFieldnames(String[] fieldNames) {
                return Mask_awreportmaskStub.this.document_title_convertVirtualFieldnames(fieldNames);
            }

            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow row) {
                return Mask_awreportmaskStub.this.document_title_convertVirtualListRow(row);
            }
        };
        // Edits are built like labels, with null and an empty string in the same argument
        // positions, and forward processOutput to their own hook.
        this.edit_number = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "number", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.number_processOutput(s);
            }
        };
        this.button_printBtn1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "printBtn1", sess.realSessionID));
        this.button_saveBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "saveBtn", sess.realSessionID));
        this.button_synchronise = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "synchronise", sess.realSessionID));
        // The memo follows the same pattern as the edits, forwarding to comment_processOutput.
        this.memo_comment = new PDAppServerXMLMemo(new PDAppServerXMLMemoInfo(this, null, "comment", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.comment_processOutput(s);
            }
        };
        // The checkbox is not subclassed, so its output has no hook here.
        this.checkbox_bondValues = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "bondValues", "", sess.realSessionID));
        this.label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel3_processOutput(s);
            }
        };
        this.label_TCLabel11 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel11", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel11_processOutput(s);
            }
        };
        // Second image, also built without an output hook.
        this.image_TCImage3 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage3", "", sess.realSessionID));
        this.label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel13_processOutput(s);
            }
        };
        this.label_TCLabel18 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel18", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel18_processOutput(s);
            }
        };
        this.label_TCLabel22 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel22", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel22_processOutput(s);
            }
        };
        this.label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel1_processOutput(s);
            }
        };
        // The client detail labels, clientNumber through noClientSelected, each forward to a
        // separately named hook, so each can be formatted on its own.
        this.label_clientNumber = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "clientNumber", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.clientNumber_processOutput(s);
            }
        };
        this.label_titleAndName = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "titleAndName", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.titleAndName_processOutput(s);
            }
        };
        this.label_street = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "street", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.street_processOutput(s);
            }
        };
        this.label_zipAndCity = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "zipAndCity", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.zipAndCity_processOutput(s);
            }
        };
        this.label_noClientSelected = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "noClientSelected", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.noClientSelected_processOutput(s);
            }
        };
        this.label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.TCLabel4_processOutput(s);
            }
        };
        // Vehicle detail labels, manufacturer through enginecode, follow the same
        // one-hook-per-label pattern.
        this.label_manufacturer = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "manufacturer", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.manufacturer_processOutput(s);
            }
        };
        this.label_model = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "model", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.model_processOutput(s);
            }
        };
        this.label_volume = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "volume", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.volume_processOutput(s);
            }
        };
        this.label_enginecode = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "enginecode", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.enginecode_processOutput(s);
            }
        };
        // Edit for carnumber, routed through carnumber_processOutput.
        this.edit_carnumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "carnumber", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.carnumber_processOutput(s);
            }
        };
        // The selectClient and closeBtn buttons are plain buttons with no hooks.
        this.button_selectClient = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "selectClient", sess.realSessionID));
        this.button_closeBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "closeBtn", sess.realSessionID));
        // Edit for actual_kilometer, routed through actual_kilometer_processOutput.
        this.edit_actual_kilometer = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "actual_kilometer", "", sess.realSessionID)) {
            public String processOutput(String s) {
                return Mask_awreportmaskStub.this.actual_kilometer_processOutput(s);
            }
        };
        // Built last; the order of the widgets has no effect on one another, because none of them
        // reads another widget field.
        this.button_newClient = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "newClient", sess.realSessionID));
    }


    /**
     * Identity hook: returns the rendered text unchanged. A subclass overriding it with, for
     * example, a method returning out.trim() would turn "  Total " into "Total" for this label
     * only. A null input is returned as null.
     */
    protected String TCLabel9_processOutput(String out) {
        return out;
    }

    protected String TCLabel10_processOutput(String out) {
        return out;
    }

    /**
     * Same identity default; override to change only the taxpercent_label text.
     */
    protected String taxpercent_label_processOutput(String out) {
        return out;
    }

    protected String TCLabel21_processOutput(String out) {
        return out;
    }

    protected String TCLabel24_processOutput(String out) {
        return out;
    }

    protected String TCLabel25_processOutput(String out) {
        return out;
    }

    /**
     * Identity default for currencyLabel; other labels are unaffected by overriding it.
     */
    protected String currencyLabel_processOutput(String out) {
        return out;
    }

    protected String ustNumber_processOutput(String out) {
        return out;
    }

    protected String TCLabel2_processOutput(String out) {
        return out;
    }

    /**
     * Output hook for the whole grid. Overriding it alters the grid's rendered text but not its
     * rows, which go through awgrid_convertVirtualListRow.
     */
    protected String awgrid_processOutput(String out) {
        return out;
    }

    /**
     * Returns the same array it receives, so field names reach the grid exactly as the list
     * supplies them. An override that returns a new array replaces the names the grid sees.
     */
    protected String[] awgrid_convertVirtualFieldnames(String[] fieldNames)  {
        return fieldNames;
    }

    /**
     * Returns the same row object. An override may return a changed or new row, and whatever it
     * returns is what the grid gets.
     */
    protected PDAppServerListRow awgrid_convertVirtualListRow(PDAppServerListRow row)  {
        return row;
    }

    /**
     * Identity default for the combobox's rendered text.
     */
    protected String document_title_processOutput(String out) {
        return out;
    }

    /**
     * Same contract as awgrid_convertVirtualFieldnames, applied to the combobox field names.
     */
    protected String[] document_title_convertVirtualFieldnames(String[] fieldNames)  {
        return fieldNames;
    }

    /**
     * Returns each combobox row unchanged; overriding it affects only the combobox, not the grid.
     */
    protected PDAppServerListRow document_title_convertVirtualListRow(PDAppServerListRow row)  {
        return row;
    }

    /**
     * Identity default for the number edit's output.
     */
    protected String number_processOutput(String out) {
        return out;
    }

    /**
     * Identity default for the memo's output.
     */
    protected String comment_processOutput(String out) {
        return out;
    }

    protected String TCLabel3_processOutput(String out) {
        return out;
    }

    protected String TCLabel11_processOutput(String out) {
        return out;
    }

    protected String TCLabel13_processOutput(String out) {
        return out;
    }

    protected String TCLabel18_processOutput(String out) {
        return out;
    }

    protected String TCLabel22_processOutput(String out) {
        return out;
    }

    protected String TCLabel1_processOutput(String out) {
        return out;
    }

    /**
     * Identity default; any formatting of the client number belongs in an override of this method.
     */
    protected String clientNumber_processOutput(String out) {
        return out;
    }

    protected String titleAndName_processOutput(String out) {
        return out;
    }

    protected String street_processOutput(String out) {
        return out;
    }

    protected String zipAndCity_processOutput(String out) {
        return out;
    }

    /**
     * Identity default for the noClientSelected label.
     */
    protected String noClientSelected_processOutput(String out) {
        return out;
    }

    protected String TCLabel4_processOutput(String out) {
        return out;
    }

    /**
     * Identity default for the manufacturer label; model, volume and enginecode have their own
     * hooks below.
     */
    protected String manufacturer_processOutput(String out) {
        return out;
    }

    protected String model_processOutput(String out) {
        return out;
    }

    protected String volume_processOutput(String out) {
        return out;
    }

    protected String enginecode_processOutput(String out) {
        return out;
    }

    /**
     * Identity default for the carnumber edit.
     */
    protected String carnumber_processOutput(String out) {
        return out;
    }

    /**
     * Last identity hook; returns the actual_kilometer edit's output as given.
     */
    protected String actual_kilometer_processOutput(String out) {
        return out;
    }


}
