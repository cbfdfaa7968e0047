package gallelor.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLMemo;
import AppServer.basic.PDAppServerXMLMemoInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * <p>Title: Mask_awreport_addpartsmanualStub</p>
 * <p>Description: Stub class for mask awreport_addpartsmanual.
 * Contains members (list or text fields) of the mask and initializes this members.
 * how this works and how you can modify the mask code look in the derived Mask_awreport_addpartsmanual-class.</p>
 *
 */
public abstract class Mask_awreport_addpartsmanualStub extends PDMaskEquivalent {
    //List-Members
    protected PDAppServerList WOW_CurrencyList;
    protected PDAppServerList WOW_QuantityUnitList;
    /**
     * This list is fetched in the constructor but not bound to a member in this class.
     */
    protected PDAppServerList WOW_BasePriceList;
    /**
     * This RAM list is the data source of combobox_baseprice.
     */
    protected PDAppServerList WOW_BasePriceRAMList;
            
    //Members (EntryFields, Listboxes etc.)
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLLabel label_TCLabel5;
    protected PDAppServerXMLLabel label_TCLabel6;
    protected PDAppServerXMLLabel label_TCLabel7;
    protected PDAppServerXMLLabel label_TCLabel8;
    protected PDAppServerXMLLabel label_TCLabel9;
    protected PDAppServerXMLButton button_okBtn;
    protected PDAppServerXMLEdit edit_amount;
    protected PDAppServerXMLEdit edit_aw_base;
    protected PDAppServerXMLEdit edit_singleprice;
    protected PDAppServerXMLMemo memo_details;
    protected PDAppServerXMLButton button_TCButton1;
    protected PDAppServerXMLEdit edit_desc;
    protected PDAppServerXMLComboboxList combobox_baseprice;
    /**
     * This combobox is filled from WOW_QuantityUnitList.
     */
    protected PDAppServerXMLComboboxList combobox_quantityunit;
    /**
     * This is a second button, separate from button_okBtn, with its own member name "okBtn2".
     */
    protected PDAppServerXMLButton button_okBtn2;
    /**
     * This combobox is filled from WOW_CurrencyList.
     */
    protected PDAppServerXMLComboboxList combobox_currency;

    /**
     * create all mask members and initialize them (create derivated classes
     * with processOutput-method for labels, edits, memos and comboboxes)
     *
     * @param session the session for this mask
     * @param instance the instance name of this mask
     * @throws PDAppServerException if creating the mask members fails
     */
    public Mask_awreport_addpartsmanualStub(Session session, String instance) throws PDAppServerException {
         // The file manager comes from the session parameter "fileManager" and is cast before
         // anything else runs. A stored object of another type makes the cast throw
         // ClassCastException, and no member is built.
         super(instance, (FileManager)session.getParam("fileManager"));


        
        // The four lists must be fetched before the comboboxes below are created. Each combobox
        // receives its list reference at construction, so moving these calls after them would hand
        // the comboboxes null.
        WOW_CurrencyList = getListDatasource(session, "WOW_CurrencyList");        
        WOW_QuantityUnitList = getListDatasource(session, "WOW_QuantityUnitList");        
        WOW_BasePriceList = getListDatasource(session, "WOW_BasePriceList");        
        WOW_BasePriceRAMList = getListDatasource(session, "WOW_BasePriceRAMList");        

                
        // Each label, edit and memo is an anonymous subclass whose processOutput only forwards to
        // a protected hook. The null second argument marks the member as not backed by a list;
        // only the comboboxes pass one.
        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel1_processOutput(inString);
            }
        } ;                
        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel2_processOutput(inString);
            }
        } ;                
        label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel3_processOutput(inString);
            }
        } ;                
        label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel4_processOutput(inString);
            }
        } ;                
        label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel5_processOutput(inString);
            }
        } ;                
        label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel6_processOutput(inString);
            }
        } ;                
        label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel7_processOutput(inString);
            }
        } ;                
        label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel8_processOutput(inString);
            }
        } ;                
        label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel9_processOutput(inString);
            }
        } ;                
        // Buttons get no output hook and no list, only the mask and the session.
        button_okBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "okBtn", session.realSessionID));        
        // The amount, aw_base and singleprice edits all route output through their own hooks, each
        // defaulting to identity.
        edit_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "amount", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return amount_processOutput(inString);
            }
        };        
        edit_aw_base = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "aw_base", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return aw_base_processOutput(inString);
            }
        };        
        edit_singleprice = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "singleprice", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return singleprice_processOutput(inString);
            }
        };        
        // The memo follows the same pattern as the edits, with details_processOutput as its hook.
        memo_details = new PDAppServerXMLMemo(new PDAppServerXMLMemoInfo(this, null, "details", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return details_processOutput(inString);
            }
        } ; 
        button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID));        
        edit_desc = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "desc", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return desc_processOutput(inString);
            }
        };        
        // The baseprice combobox is bound to WOW_BasePriceRAMList, using its ID and DESCRIPTION
        // columns. WOW_BasePriceList is not passed to any member in this class.
        combobox_baseprice = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, WOW_BasePriceRAMList, "baseprice", "ID", "DESCRIPTION", session.realSessionID)) {
            public String processOutput(String inString) {
                return baseprice_processOutput(inString);
            }
            // Each combobox forwards its conversion callbacks to protected hooks of this class. A
            // derived mask changes behaviour by overriding the hook, not by replacing the member.
            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return baseprice_convertVirtualFieldnames(fieldnames);
            }
            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return baseprice_convertVirtualListRow(listRow);
            }

        };        
        // The quantityunit combobox reads the QUANTITY_ID and QUANTITY columns of
        // WOW_QuantityUnitList. These names must match the columns that list actually delivers.
        combobox_quantityunit = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, WOW_QuantityUnitList, "quantityunit", "QUANTITY_ID", "QUANTITY", session.realSessionID)) {
            public String processOutput(String inString) {
                return quantityunit_processOutput(inString);
            }
            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return quantityunit_convertVirtualFieldnames(fieldnames);
            }
            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return quantityunit_convertVirtualListRow(listRow);
            }

        };        
        button_okBtn2 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "okBtn2", session.realSessionID));        
        // The currency combobox reads the CURRENCY_ID and CURRENCY_SDESC columns of
        // WOW_CurrencyList.
        combobox_currency = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, WOW_CurrencyList, "currency", "CURRENCY_ID", "CURRENCY_SDESC", session.realSessionID)) {
            public String processOutput(String inString) {
                return currency_processOutput(inString);
            }
            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return currency_convertVirtualFieldnames(fieldnames);
            }
            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return currency_convertVirtualListRow(listRow);
            }

        };    }

    //method for show event
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException;    
    //method for oncancel event
    public abstract void oncancel(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException;
    //method for onselect event
    public abstract void onSelect(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException;

    /**
     * returns the mask name
     *
     * @return the mask name
     */
    public String getMaskName() {
        // A fixed name, independent of the instance name passed to the constructor.
        return "awreport_addpartsmanual";
    }

    //method for onvalueupdate event
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // This is the only event handler with a body here. It just switches the container to the
        // "valueupdate" draw mode and reads no parameter. An override that skips this call leaves
        // the draw mode as it was.
        container.setDrawMode("valueupdate");
    }

    //method for onOk event
    public abstract void onOk(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException ;        

    /**
     * The output processing methods for the maskmembers.
     * This methods should be overwritten in the derived Mask_awreport_addpartsmanual-class
     */
    //method for output manipulation for the label TCLabel1
     protected String TCLabel1_processOutput(String outString) {
           // Every output hook defaults to identity, so the shown text is the input unchanged, and
           // a null input comes back as null. Override only the hooks that need a different
           // output.
           return outString; 
    }    
    //method for output manipulation for the label TCLabel2
     protected String TCLabel2_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the label TCLabel3
     protected String TCLabel3_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the label TCLabel4
     protected String TCLabel4_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the label TCLabel5
     protected String TCLabel5_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the label TCLabel6
     protected String TCLabel6_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the label TCLabel7
     protected String TCLabel7_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the label TCLabel8
     protected String TCLabel8_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the label TCLabel9
     protected String TCLabel9_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the Edit amount
     protected String amount_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the Edit aw_base
     protected String aw_base_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the Edit singleprice
     protected String singleprice_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the Memo details
     protected String details_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the Edit desc
     protected String desc_processOutput(String outString) {
           return outString; 
    }    
    //method for output manipulation for the combobox baseprice
     protected String baseprice_processOutput(String outString) {
           return outString; 
    }  
    //method for table fields concat or renaming
    //return the original fieldnames as default
     protected String[] baseprice_convertVirtualFieldnames(String[] outFields) {
           // The default returns the very array it was given, not a copy. A caller that changes
           // the result also changes its input.
           return outFields; 
    }  
    //method for converting the list row of the combobox
    //return the original list row as default
    protected PDAppServerListRow baseprice_convertVirtualListRow(PDAppServerListRow inListRow) {
            // The default returns the same row object, so changes to it affect the original row.
            return inListRow;
    }    
    //method for output manipulation for the combobox quantityunit
     protected String quantityunit_processOutput(String outString) {
           return outString; 
    }  
    //method for table fields concat or renaming
    //return the original fieldnames as default
     protected String[] quantityunit_convertVirtualFieldnames(String[] outFields) {
           // Same identity default as for baseprice: the given array is returned unchanged.
           return outFields; 
    }  
    //method for converting the list row of the combobox
    //return the original list row as default
    protected PDAppServerListRow quantityunit_convertVirtualListRow(PDAppServerListRow inListRow) {
            // Same identity default as for baseprice: the given row is returned unchanged.
            return inListRow;
    }    
    //method for output manipulation for the combobox currency
     protected String currency_processOutput(String outString) {
           return outString; 
    }  
    //method for table fields concat or renaming
    //return the original fieldnames as default
     protected String[] currency_convertVirtualFieldnames(String[] outFields) {
           // Same identity default as for baseprice: the given array is returned unchanged.
           return outFields; 
    }  
    //method for converting the list row of the combobox
    //return the original list row as default
    protected PDAppServerListRow currency_convertVirtualListRow(PDAppServerListRow inListRow) {
            // Same identity default as for baseprice: the given row is returned unchanged.
            return inListRow;
    }    }
