/*
 * Builds the widget set of the awreport_config mask and leaves its event handling to a subclass.
 * The constructor first looks up five datasources by name in the session. It then creates labels,
 * edits, buttons, two comboboxes and a list, handing the list-backed widgets the datasources just
 * fetched. Each label, edit, combobox and list is an anonymous subclass that forwards
 * processOutput to a protected hook on this class; the comboboxes and the list also forward both
 * virtual-conversion calls. Every hook here returns its argument unchanged, so a subclass changes
 * one widget's output by overriding one method.
 */
package gallelor.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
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

/**
 * Abstract because twelve handlers, from show to onSelectBondValueCalculation, have no body here;
 * a concrete mask must implement all of them before it can be created.
 */
abstract public class Mask_awreport_configStub
    extends PDMaskEquivalent {
  /**
   * The session must hold the file manager under "fileManager"; the cast throws ClassCastException
   * if that entry has another type, and the superclass receives it before any datasource or widget
   * exists.
   */
  public Mask_awreport_configStub(Session session, String instance) throws
      PDAppServerException {
    super(instance, (FileManager) session.getParam("fileManager"));
    // Datasources come first because the combobox and list info objects below take these fields as
    // arguments; creating a widget before its datasource line would hand it null.
    WOW_CurrencyList = getListDatasource(session, "WOW_CurrencyList");
    // The only record datasource here, and the only one of the five that no widget in this
    // constructor is given.
    WOW_BasePriceRecord = getRecordDatasource(session, "WOW_BasePriceRecord");
    WOW_BasePriceList = getListDatasource(session, "WOW_BasePriceList");
    WOW_CostBaseRAMList = getListDatasource(session, "WOW_CostBaseRAMList");
    WOW_Workvalue_BondCalculation = getListDatasource(session,
        "WOW_Workvalue_BondCalculation");
    // Labels get a null datasource and an empty fourth argument; the override routes their text
    // through TCLabel2_processOutput so a subclass can rewrite it without touching the widget.
    label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null,
        "TCLabel2", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel2_processOutput(inString);
      }
    };
    label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null,
        "TCLabel4", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel4_processOutput(inString);
      }
    };
    label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null,
        "TCLabel5", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel5_processOutput(inString);
      }
    };
    label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null,
        "TCLabel6", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel6_processOutput(inString);
      }
    };
    label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null,
        "TCLabel3", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel3_processOutput(inString);
      }
    };
    label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null,
        "TCLabel7", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel7_processOutput(inString);
      }
    };
    label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null,
        "TCLabel8", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel8_processOutput(inString);
      }
    };
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null,
        "TCLabel1", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel1_processOutput(inString);
      }
    };

    // Bound to WOW_CurrencyList with the field names CURRENCY_ID and CURRENCY_SDESC; unlike labels
    // and edits, comboboxes also forward field-name and row conversion to hooks.
    combobox_currency = new PDAppServerXMLComboboxList(new
        PDAppServerXMLComboboxListInfo(this, WOW_CurrencyList, "currency",
        "CURRENCY_ID", "CURRENCY_SDESC", session.realSessionID)) {
      public String processOutput(String inString) {
        return currency_processOutput(inString);
      }

      // Delegates to currency_convertVirtualFieldnames, which by default returns the same array.
      public String[] convertVirtualFieldnames(String[] fieldnames) {
        return currency_convertVirtualFieldnames(fieldnames);
      }

      // Delegates to currency_convertVirtualListRow; the default returns the row object it was
      // given, so rows reach the widget as the datasource supplied them.
      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
        return currency_convertVirtualListRow(listRow);
      }

    };
    // The id column BASEPRICE_ID is passed apart from the five column names; INFO is the fifth
    // column here and is absent from the select mask's list, whose row hook reads row_data by the
    // same column order.
    list_baseprice = new PDAppServerXMLList(new
                                            PDAppServerXMLListInfo(this,
        WOW_BasePriceList, "baseprice",
        "BASEPRICE_ID",
        new String[] {
        "BASEPRICE_SDESC", "BASEPRICE_DESC", "BASEPRICE_COST",
        "BASEPRICE_CURRENCY", "INFO"},
        40, session.realSessionID)) {
      public String processOutput(String inString) {
        return baseprice_processOutput(inString);
      }

      public String[] convertVirtualFieldnames(String[] fieldnames) {
        return baseprice_convertVirtualFieldnames(fieldnames);
      }

      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
        return baseprice_convertVirtualListRow(listRow);
      }

    };
    // Edits, like labels, get a null datasource and an empty fourth argument; only processOutput
    // is forwarded, here to baseprice_cost_processOutput.
    edit_baseprice_cost = new PDAppServerXMLEdit(new
                                                 PDAppServerXMLEditInfo(this,
        null, "baseprice_cost",
        "", session.realSessionID)) {
      public String processOutput(String inString) {
        return baseprice_cost_processOutput(inString);
      }

    };
    edit_baseprice_desc = new PDAppServerXMLEdit(new
                                                 PDAppServerXMLEditInfo(this,
        null, "baseprice_desc",
        "", session.realSessionID)) {
      public String processOutput(String inString) {
        return baseprice_desc_processOutput(inString);
      }

    };
    edit_baseprice_sdesc = new PDAppServerXMLEdit(new
                                                  PDAppServerXMLEditInfo(this,
        null, "baseprice_sdesc",
        "", session.realSessionID)) {
      public String processOutput(String inString) {
        return baseprice_sdesc_processOutput(inString);
      }

    };
    // Buttons are plain instances with no anonymous subclass, so this class offers no output hook
    // for them; each needs only the mask, its name and the session id.
    button_deleteBtn = new PDAppServerXMLButton(new
                                                PDAppServerXMLButtonInfo(this,
        "deleteBtn", session.realSessionID));
    button_editBtn = new PDAppServerXMLButton(new
                                              PDAppServerXMLButtonInfo(this,
        "editBtn", session.realSessionID));
    button_newBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
        "newBtn", session.realSessionID));
    button_saveBtn = new PDAppServerXMLButton(new
                                              PDAppServerXMLButtonInfo(this,
        "saveBtn", session.realSessionID));
    button_cancelBtn = new PDAppServerXMLButton(new
                                                PDAppServerXMLButtonInfo(this,
        "cancelBtn", session.realSessionID));
    button_closeBtn = new PDAppServerXMLButton(new
                                               PDAppServerXMLButtonInfo(this,
        "closeBtn", session.realSessionID));
    // The tax edit follows the same pattern as the base price edits, with taxpercent_processOutput
    // as its hook.
    edit_taxpercent = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,
        null, "taxpercent",
        "", session.realSessionID)) {
      public String processOutput(String inString) {
        return taxpercent_processOutput(inString);
      }

    };
    button_standardBtn = new PDAppServerXMLButton(new
                                                  PDAppServerXMLButtonInfo(this,
        "standardBtn",
        session.realSessionID));
    // COSTBASE_DESC is passed for both field-name arguments, so both roles the combobox info takes
    // are filled from the same column of WOW_CostBaseRAMList.
    combobox_cost_base = new PDAppServerXMLComboboxList(new
        PDAppServerXMLComboboxListInfo(this, WOW_CostBaseRAMList, "cost_base",
                                       "COSTBASE_DESC", "COSTBASE_DESC",
                                       session.realSessionID)) {
      public String processOutput(String inString) {
        return cost_base_processOutput(inString);
      }

      public String[] convertVirtualFieldnames(String[] fieldnames) {
        return cost_base_convertVirtualFieldnames(fieldnames);
      }

      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
        return cost_base_convertVirtualListRow(listRow);
      }

    };
    // Likewise YESNO fills both field-name arguments, read from WOW_Workvalue_BondCalculation.
    combobox_bondvalue_calculation = new PDAppServerXMLComboboxList(new
        PDAppServerXMLComboboxListInfo(this, WOW_Workvalue_BondCalculation,
                                       "bondvalue_calculation", "YESNO",
                                       "YESNO", session.realSessionID)) {
      public String processOutput(String inString) {
        return bondvalue_calculation_processOutput(inString);
      }

      public String[] convertVirtualFieldnames(String[] fieldnames) {
        return bondvalue_calculation_convertVirtualFieldnames(fieldnames);
      }

      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
        return bondvalue_calculation_convertVirtualListRow(listRow);
      }

    };

  }

  /**
   * Every handler shares one signature (session, params table and the XML container to write into)
   * and may throw PDAppServerException; the concrete mask decides what each one draws or changes.
   */
  abstract public void show(Session session,
                            Hashtable params,
                            XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void onsave(Session session,
                              Hashtable params,
                              XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void oncancel(Session session,
                                Hashtable params,
                                XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void onedit(Session session,
                              Hashtable params,
                              XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void ondelete(Session session,
                                Hashtable params,
                                XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void onnew(Session session,
                             Hashtable params,
                             XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void onChangeTax(Session session,
                                   Hashtable params,
                                   XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void onselect(Session session,
                                Hashtable params,
                                XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void onselectcurrency(Session session,
                                        Hashtable params,
                                        XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void setStandardBasePrice(Session session,
                                            Hashtable params,
                                            XMLDisplayPluginContainer
                                            xmlContainer) throws
      PDAppServerException;

  abstract public void onSelectCostBase(Session session,
                                        Hashtable params,
                                        XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void onSelectBondValueCalculation(Session session,
      Hashtable params,
      XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  /**
   * The select stub returns "awreport_select" instead, so the two masks answer with different
   * names.
   */
  public String getMaskName() {
    return "awreport_config";
  }

  /**
   * Only switches the container to the "valueupdate" draw mode and writes nothing else; since it
   * is not abstract, a subclass may keep it as is.
   */
  public void valueupdate(Session session,
                          Hashtable params,
                          XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Assigned once in the constructor and protected so subclass handlers can use them; none has a
   * field initializer, so each holds null only until its constructor line runs.
   */
  protected PDAppServerList WOW_CurrencyList;
  protected PDAppServerRecord WOW_BasePriceRecord;
  protected PDAppServerList WOW_BasePriceList;
  protected PDAppServerList WOW_CostBaseRAMList;
  protected PDAppServerList WOW_Workvalue_BondCalculation;
  /**
   * Widget fields stay reachable to subclasses, which read and set widget values in their handlers
   * the way Mask_awreport_selectImpl uses list_baseprice of its own stub.
   */
  protected PDAppServerXMLLabel label_TCLabel2;
  protected PDAppServerXMLLabel label_TCLabel4;
  protected PDAppServerXMLLabel label_TCLabel5;
  protected PDAppServerXMLLabel label_TCLabel6;
  protected PDAppServerXMLLabel label_TCLabel3;
  protected PDAppServerXMLLabel label_TCLabel7;
  protected PDAppServerXMLLabel label_TCLabel8;
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLComboboxList combobox_currency;
  protected PDAppServerXMLList list_baseprice;
  protected PDAppServerXMLEdit edit_baseprice_cost;
  protected PDAppServerXMLEdit edit_baseprice_desc;
  protected PDAppServerXMLEdit edit_baseprice_sdesc;
  protected PDAppServerXMLButton button_deleteBtn;
  protected PDAppServerXMLButton button_editBtn;
  protected PDAppServerXMLButton button_newBtn;
  protected PDAppServerXMLButton button_saveBtn;
  protected PDAppServerXMLButton button_cancelBtn;
  protected PDAppServerXMLButton button_closeBtn;
  protected PDAppServerXMLEdit edit_taxpercent;
  protected PDAppServerXMLButton button_standardBtn;
  protected PDAppServerXMLComboboxList combobox_cost_base;
  protected PDAppServerXMLComboboxList combobox_bondvalue_calculation;

  /**
   * Default label hook returns its input unchanged, so the label shows its text as given; the same
   * holds for the other seven label hooks below.
   */
  protected String TCLabel2_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel4_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel5_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel6_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel3_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel7_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel8_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel1_processOutput(String inString) {
    return inString;
  }

  /**
   * Default currency output hook; returning inString leaves the combobox output unchanged.
   */
  protected String currency_processOutput(String inString) {
    return inString;
  }

  /**
   * Returning the same array keeps the field names as the datasource reports them, with no virtual
   * names mapped.
   */
  protected String[] currency_convertVirtualFieldnames(String[] fieldnames) {
    return fieldnames;
  }

  /**
   * Returns the same row object, so no column is added, reformatted or replaced before display.
   */
  protected PDAppServerListRow currency_convertVirtualListRow(PDAppServerListRow
      listRow) {
    return listRow;
  }

  /**
   * The list hooks mirror the currency ones; in the select mask, Mask_awreport_selectImpl
   * overrides the matching row hook to reformat cost and replace the currency id.
   */
  protected String baseprice_processOutput(String inString) {
    return inString;
  }

  protected String[] baseprice_convertVirtualFieldnames(String[] fieldnames) {
    return fieldnames;
  }

  protected PDAppServerListRow baseprice_convertVirtualListRow(
      PDAppServerListRow listRow) {
    return listRow;
  }

  /**
   * Edit hooks return their input as is, for the cost, description, short description and tax
   * edits alike.
   */
  protected String baseprice_cost_processOutput(String inString) {
    return inString;
  }

  protected String baseprice_desc_processOutput(String inString) {
    return inString;
  }

  protected String baseprice_sdesc_processOutput(String inString) {
    return inString;
  }

  protected String taxpercent_processOutput(String inString) {
    return inString;
  }

  /**
   * Cost-base hooks are identity defaults, as for currency.
   */
  protected String cost_base_processOutput(String inString) {
    return inString;
  }

  protected String[] cost_base_convertVirtualFieldnames(String[] fieldnames) {
    return fieldnames;
  }

  protected PDAppServerListRow cost_base_convertVirtualListRow(
      PDAppServerListRow listRow) {
    return listRow;
  }

  /**
   * Bond-value hooks are the last identity defaults; overriding any one of them changes only
   * combobox_bondvalue_calculation.
   */
  protected String bondvalue_calculation_processOutput(String inString) {
    return inString;
  }

  protected String[] bondvalue_calculation_convertVirtualFieldnames(String[]
      fieldnames) {
    return fieldnames;
  }

  protected PDAppServerListRow bondvalue_calculation_convertVirtualListRow(
      PDAppServerListRow listRow) {
    return listRow;
  }

}
