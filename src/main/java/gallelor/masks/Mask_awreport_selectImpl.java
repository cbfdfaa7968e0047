/*
 * Fills the awreport_select mask with non-deleted base prices, lets the user pick one, and on OK
 * copies its fields into mask params before calling a function named in the mask params. List rows
 * are reformatted on the way to display: cost to two decimals, and the currency id replaced by its
 * short description from WOW_CurrencyList.
 */
package gallelor.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.content.InternalContentFunctionInterface;

import java.text.DecimalFormat;
import java.util.Hashtable;

public class Mask_awreport_selectImpl extends Mask_awreport_selectStub {
  public Mask_awreport_selectImpl(Session session, String instance) throws
      PDAppServerException {
    super(session, instance);
  }

  public void show(Session session,
                   Hashtable params,
                   XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    // Content data is shown only when the application implements InternalContentFunctionInterface;
    // otherwise this step is skipped and the rest of show still runs.
    if (application instanceof InternalContentFunctionInterface)
      ( (InternalContentFunctionInterface) application).
          showContentData(
              getInstance(),
              null,
              501,
              "gallelor",
              null, session, params, xmlContainer);

    WOW_CurrencyList.clearFilter();
    WOW_CurrencyList.show(params);

    // The configured AWBASECOST preselects a list entry.
    String basecost = application.getConfigurationParameter(session, "AWBASECOST");
    list_baseprice.setValue(basecost);

    // The filter is rebuilt on every show, so only rows whose DELETED field equals "0" are listed,
    // whatever filter an earlier call left.
    WOW_BasePriceList.clearFilter();
    WOW_BasePriceList.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});

    xmlContainer.insertValue(WOW_BasePriceList.show(params));
    xmlContainer.insertMask(getMaskLayout());
  }

  public void onselect(Session session,
                       Hashtable params,
                       XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    // A list value that names no saved row hands nothing on.
    PDAppServerListRow row = WOW_BasePriceList.getSavedRow(getInt(list_baseprice.
        getValue()));
    if (row == null)
      return;
    addMaskParam("baseprice.id", "" + row.row_id);
    addMaskParam("baseprice.sdesc", "" + row.getData("BASEPRICE_SDESC"));
    addMaskParam("baseprice.desc", "" + row.getData("BASEPRICE_DESC"));
    // Cost goes through round, then df: 2.006 becomes 200.6, rounds to 201, gives 2.01 and prints
    // "2.01".
    addMaskParam("baseprice.cost",
                 df.format(round(getDouble(row.getData("BASEPRICE_COST")))));
    addMaskParam("baseprice.currency", "" + row.getData("BASEPRICE_CURRENCY"));
  }

  public void onOk(Session session,
                   Hashtable params,
                   XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    // onselect runs first so the baseprice.* params exist before the callback named in the mask
    // params is invoked. Without a chosen base price the mask stays open and nothing is handed on.
    if (WOW_BasePriceList.getSavedRow(getInt(list_baseprice.getValue())) == null)
      return;
    onselect(session, params, xmlContainer);
    callbackFunction(getMaskStringParam("Mask_awreport_selectImpl.callbackfunction"),
                     session, params, xmlContainer);
  }

  private DecimalFormat df = new DecimalFormat("0.00");

  /**
   * row_data[3] holds the currency id, following the stub's column order; the lookup asks only for
   * CURRENCY_SDESC, found at row_data[0]. If no currency row is found, the original row is
   * returned with its id.
   */
  protected PDAppServerListRow baseprice_convertVirtualListRow(PDAppServerListRow listRow) {
    PDAppServerListRow currencyRow = WOW_CurrencyList.getSavedRow(
            getInt(listRow.row_data[3]),
            new String[]{ "CURRENCY_SDESC" });
    if (currencyRow != null){
      return new PDAppServerListRow(listRow.row_id, 
              new String[] { listRow.row_data[0], listRow.row_data[1], 
                  df.format(round(getDouble(listRow.row_data[2]))), currencyRow.row_data[0] }, listRow.fieldnames );
    }
    return listRow;
  }

  /**
   * Scales to cents, rounds with Math.round and scales back: 3.456 gives 345.6, then 346, then
   * 3.46.
   */
  private double round(double value) {
    return Math.round(value * 100) / 100.0;
  }

}
