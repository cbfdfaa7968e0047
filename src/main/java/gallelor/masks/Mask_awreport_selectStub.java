/*
 * Sets up the awreport_select mask. The constructor looks up WOW_BasePriceList and
 * WOW_CurrencyList, then builds two labels, a close button and a base price list whose output and
 * conversion calls are forwarded to protected hooks. Those hooks return their input unchanged
 * here. Mask_awreport_selectImpl overrides the row hook and implements the three abstract handlers
 * show, onselect and onOk.
 */
package gallelor.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

abstract public class Mask_awreport_selectStub
    extends PDMaskEquivalent {
  public Mask_awreport_selectStub(Session session, String instance) throws
      PDAppServerException {
    // Requires the session's "fileManager" entry to be a FileManager; another type makes the cast
    // throw before any widget exists.
    super(instance, (FileManager) session.getParam("fileManager"));
    // Both datasources are set before list_baseprice is built, since its info object takes
    // WOW_BasePriceList; WOW_CurrencyList goes to no widget here but serves the subclass's
    // currency lookups.
    WOW_BasePriceList = getListDatasource(session, "WOW_BasePriceList");
    WOW_CurrencyList = getListDatasource(session, "WOW_CurrencyList");
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null,
        "TCLabel1", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel1_processOutput(inString);
      }
    };
    label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null,
        "TCLabel2", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel2_processOutput(inString);
      }
    };
    // The close button has no anonymous subclass and so no hook.
    button_closeBtn = new PDAppServerXMLButton(new
                                               PDAppServerXMLButtonInfo(this,
        "closeBtn", session.realSessionID));
    // The four column names fix the row_data order a row hook receives: short description at 0,
    // description at 1, cost at 2, currency at 3. Mask_awreport_selectImpl relies on this order.
    list_baseprice = new PDAppServerXMLList(new
                                            PDAppServerXMLListInfo(this,
        WOW_BasePriceList, "baseprice",
        "BASEPRICE_ID",
        new String[] {
        "BASEPRICE_SDESC", "BASEPRICE_DESC", "BASEPRICE_COST",
        "BASEPRICE_CURRENCY"}, 40, session.realSessionID)) {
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

  }

  /**
   * Each abstract handler takes the session, params table and XML container; the subclass decides
   * what is drawn and handed on.
   */
  abstract public void show(Session session,
                            Hashtable params,
                            XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void onselect(Session session,
                                Hashtable params,
                                XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  abstract public void onOk(Session session,
                            Hashtable params,
                            XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  public String getMaskName() {
    return "awreport_select";
  }

  /**
   * Only sets the container's draw mode to "valueupdate".
   */
  public void valueupdate(Session session,
                          Hashtable params,
                          XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }

  protected PDAppServerList WOW_BasePriceList;
  protected PDAppServerList WOW_CurrencyList;
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLLabel label_TCLabel2;
  protected PDAppServerXMLButton button_closeBtn;
  protected PDAppServerXMLList list_baseprice;

  /**
   * Label hooks return the text unchanged.
   */
  protected String TCLabel1_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel2_processOutput(String inString) {
    return inString;
  }

  protected String baseprice_processOutput(String inString) {
    return inString;
  }

  protected String[] baseprice_convertVirtualFieldnames(String[] fieldnames) {
    return fieldnames;
  }

  /**
   * Default row hook returns the row as given; overriding it is how the subclass reformats rows
   * before display.
   */
  protected PDAppServerListRow baseprice_convertVirtualListRow(
      PDAppServerListRow listRow) {
    return listRow;
  }

}
