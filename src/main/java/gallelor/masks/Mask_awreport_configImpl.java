/*
 * Runs a settings mask for a list of base-price records (short description, description, cost,
 * currency) and for the configured currency, tax percent, cost base and, where permitted,
 * bond-value calculation type, all kept as configuration parameters of the session. show fills
 * every widget from those parameters, and the event handlers then send back only the widgets they
 * change, mostly in "valueupdate" draw mode. The fields selectedValue, standardValue, currency and
 * editRecord carry state between handlers: onselect and onedit set what onsave and
 * setStandardBasePrice act on, and baseprice_convertVirtualListRow reads standardValue while the
 * list renders. show must run before onSelectCostBase or deleteReportHolderAWList, since only show
 * fetches myApp.
 */
package gallelor.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.business_logic.ModuleApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;

import gallelor.application.FakturaModuleApplication;

import java.text.DecimalFormat;
import java.util.Hashtable;

import wow.basic.dialog.Button;
import wow.basic.dialog.InputResult;

import wuerth_auto.application.WuerthAutoApplication;

public class Mask_awreport_configImpl extends Mask_awreport_configStub
{	
  /**
   * Konstruktor
   */
  public Mask_awreport_configImpl(Session session, String instance)
    throws PDAppServerException
  {
    super(session, instance);
  }
	
  /**
   * Set by onedit and cleared by onnew; while true, onsave edits the list's selected record,
   * otherwise it creates a new one.
   */
  private boolean editRecord = false;
  /**
   * Id of the configured currency as stored in CURRENCY; read in show, replaced by
   * onselectcurrency and written into every record onsave stores.
   */
  String currency = "";
  /**
   * Row id that onedit loads and setStandardBasePrice stores as AWBASECOST; show sets it to the
   * current standard, onselect to the list selection.
   */
  String selectedValue = "";  
  // The configured standard base price (AWBASECOST), which the list marks.
  String standardValue = "";
  /**
   * Typed view of WOW_CostBaseRAMList, assigned and refilled on each show.
   */
  private PDAppServerRAMList costbaseRAMList;
  /**
   * Assigned only when the kamm_aw_module branch in show runs, so it stays null otherwise.
   */
  private PDAppServerRAMList calculationTypeRAMList;
  /**
   * Looked up in show on first use; onSelectCostBase and deleteReportHolderAWList use it without a
   * null check.
   */
  FakturaModuleApplication myApp = null;
	
  /**
   * Builds the whole mask: buttons and edit fields start in the no-selection state (only New
   * enabled, Close hidden), then currencies, base prices, tax, cost base and bond calculation are
   * filled from configuration parameters, and the layout is inserted last.
   */
  public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
	if(myApp==null) {
		myApp = (FakturaModuleApplication) application.getRegisteredModuleApplication("gallelor");
	}
    button_newBtn.setVisibleStateEnabled();
    button_editBtn.setVisibleStateDisabled();
    button_deleteBtn.setVisibleStateDisabled();
    button_standardBtn.setVisibleStateDisabled();
    button_saveBtn.setVisibleStateDisabled();
    button_cancelBtn.setVisibleStateDisabled();
    button_closeBtn.setVisibleStateHidden();
    edit_baseprice_desc.setVisibleStateDisabled();
    edit_baseprice_sdesc.setVisibleStateDisabled();
    edit_baseprice_cost.setVisibleStateDisabled();
		
    xmlContainer.insertValue(button_newBtn.show(params));
    xmlContainer.insertValue(button_editBtn.show(params));
    xmlContainer.insertValue(button_deleteBtn.show(params));
    xmlContainer.insertValue(button_standardBtn.show(params));
    xmlContainer.insertValue(button_saveBtn.show(params));
    xmlContainer.insertValue(button_cancelBtn.show(params));
    xmlContainer.insertValue(button_closeBtn.show(params));
    xmlContainer.insertValue(edit_baseprice_desc.show(params));
    xmlContainer.insertValue(edit_baseprice_sdesc.show(params));
    xmlContainer.insertValue(edit_baseprice_cost.show(params));
		
    // Both fields start at the stored standard, so onedit before any onselect loads the standard
    // record and the list marks it.
    selectedValue = application.getConfigurationParameter(session,"AWBASECOST"); //Seleted ID!
    standardValue = selectedValue;
		
    // Clearing the filter lets every currency count towards the row count checked below.
    WOW_CurrencyList.clearFilter();
		
    WOW_CurrencyList.show(params);
		
    currency = application.getConfigurationParameter(session,"CURRENCY");
		
    if (WOW_CurrencyList.getRowCount() != 0) //nur setzen, falls Währungen vorhanden sind
      {
	combobox_currency.setValue(currency);
      }
		
    xmlContainer.insertValue(WOW_CurrencyList.show(params));
		
    WOW_BasePriceList.clearFilter();
    // dialogDeleteQuestionCallBack soft-deletes by setting DELETED to 1; this filter keeps those
    // records out of the list.
    WOW_BasePriceList.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});
    xmlContainer.insertValue(WOW_BasePriceList.show(params));
		
    edit_taxpercent.setValue(application.getConfigurationParameter(session,"TAXPERCENT"));
    xmlContainer.insertValue(edit_taxpercent.show(params));
		
    //Kostengrundlage
    costbaseRAMList = (PDAppServerRAMList) WOW_CostBaseRAMList;
    // Row ids 1 and 2 are the values stored as AWCOSTBASE. The session's list is filled anew on
    // every show.
    costbaseRAMList.clearListRows();
    costbaseRAMList.insertListRow(new PDAppServerListRow(1,new String[]{application.getLabel("#WORKVALUES#")},new String[]{"COSTBASE_DESC"}));
    costbaseRAMList.insertListRow(new PDAppServerListRow(2,new String[]{application.getLabel("#HOURS#")},new String[]{"COSTBASE_DESC"}));
    // An unset AWCOSTBASE selects -1, which matches neither row id 1 nor 2.
    String costbase_old=application.getConfigurationParameter(session,"AWCOSTBASE");
    if ("".equals(costbase_old))
      combobox_cost_base.setValue("-1");
    else
      combobox_cost_base.setValue(costbase_old);
    combobox_cost_base.update(true);
    xmlContainer.insertValue(costbaseRAMList.show(params));
		
    /*
     * Berechnungsverfahren für Arbeitswerte mit BondBlock nur bei Berechtigung "repairtimes" im kamm_aw_module
     */
    ModuleApplication kamm_aw_module = application.getRegisteredModuleApplication("kamm_aw_module");
    ModuleApplication ad_aw_module = application.getRegisteredModuleApplication("ad_aw_module");
    // The bond-calculation combo box is only filled when kamm_aw_module is loaded and its
    // repairtimes permission is not denied; both other branches hide it together with its label.
    if(kamm_aw_module!=null && (PERMISSION_ACCESS_DENIED!=kamm_aw_module.checkPermission(session, session.getPermissionCode(), "repairtimes")))
      {
	calculationTypeRAMList = (PDAppServerRAMList) WOW_Workvalue_BondCalculation;
	calculationTypeRAMList.clearListRows();
	calculationTypeRAMList.insertListRow(new PDAppServerListRow(1,new String[]{application.getLabel("#NO#")},new String[]{"YESNO"}));
	calculationTypeRAMList.insertListRow(new PDAppServerListRow(2,new String[]{application.getLabel("#YES#")},new String[]{"YESNO"}));
	// As with AWCOSTBASE, an empty AWCALCTYPE maps to -1, matching neither the NO row (1) nor the
	// YES row (2).
	String calculationtype = application.getConfigurationParameter(session,"AWCALCTYPE");
	if ("".equals(calculationtype))
	  combobox_bondvalue_calculation.setValue("-1");
	else
	  combobox_bondvalue_calculation.setValue(calculationtype);
	combobox_bondvalue_calculation.update(true);
	xmlContainer.insertValue(calculationTypeRAMList.show(params));
      }
    else if(ad_aw_module!=null && (PERMISSION_ACCESS_DENIED!=ad_aw_module.checkPermission(session, session.getPermissionCode(), "repairtimes")))
      {
	// Berechnungsverfahren für Arbeitswerte mit Bondblock ausblenden
	combobox_bondvalue_calculation.setVisibleStateHidden();
	label_TCLabel8.setVisibleStateHidden();
	xmlContainer.insertValue(combobox_bondvalue_calculation.show(params));
	xmlContainer.insertValue(label_TCLabel8.show(params));
      }
    else {
      // ggf. auch wenn kein Aw geladen wurde
      combobox_bondvalue_calculation.setVisibleStateHidden();
      label_TCLabel8.setVisibleStateHidden();		
      xmlContainer.insertValue(combobox_bondvalue_calculation.show(params));
      xmlContainer.insertValue(label_TCLabel8.show(params));
    }
		
    xmlContainer.insertMask(getMaskLayout());
  }
	
  /**
   * Clears and enables the three edit fields for a new record; New, Edit, Delete and Standard keep
   * whatever state they had.
   */
  public void onnew(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    editRecord=false;
		
    button_saveBtn.setVisibleStateEnabled();
    button_cancelBtn.setVisibleStateEnabled();
    edit_baseprice_desc.setVisibleStateEnabled();
    edit_baseprice_desc.setValue("");
    edit_baseprice_sdesc.setVisibleStateEnabled();
    edit_baseprice_sdesc.setValue("");
    edit_baseprice_cost.setVisibleStateEnabled();
    edit_baseprice_cost.setValue("");
		
    xmlContainer.insertValue(button_saveBtn.show(params));
    xmlContainer.insertValue(button_cancelBtn.show(params));
    xmlContainer.insertValue(edit_baseprice_desc.show(params));
    xmlContainer.insertValue(edit_baseprice_sdesc.show(params));
    xmlContainer.insertValue(edit_baseprice_cost.show(params));
		
    xmlContainer.setDrawMode("valueupdate");
	  
  }
	
  /**
   * Asks for confirmation with Cancel and Yes buttons and registers dialogDeleteQuestionCallBack,
   * under this instance's name, to do the deletion. Edit, Delete and Standard are disabled at
   * once, so a row must be selected again before they act.
   */
  public void ondelete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)        
    throws PDAppServerException
  {
    String html = "<HTML><BODY><br><br><br><H2 align='center'>"+ application.getMessage(120) +"</H2></BODY></HTML>";
    //set callback methode
    application.showMaskDialog(getInstance(), true, true, html, null, null, null, 
			       new Button(application.getLabel("#cancel#")),
			       new Button(application.getLabel("#yes#")),
			       getInstance()+".dialogDeleteQuestionCallBack", session, params, xmlContainer);
		
    button_editBtn.setVisibleStateDisabled();
    button_deleteBtn.setVisibleStateDisabled();
    button_standardBtn.setVisibleStateDisabled();
		
    xmlContainer.insertValue(button_editBtn.show(params));
    xmlContainer.insertValue(button_deleteBtn.show(params));
    xmlContainer.insertValue(button_standardBtn.show(params));
    xmlContainer.insertValue(WOW_BasePriceList.show(params));     
    xmlContainer.setDrawMode("valueupdate");
  }
	
  /**
   * Runs when the delete dialog closes; any answer other than Yes leaves the record untouched.
   */
  public void dialogDeleteQuestionCallBack(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    InputResult result = application.getDialogInputResult();
    // 4 = Bestätigung mit "ja"
    if (result.input == 4) 
      { 
	// The id comes from the list's current selection, not from selectedValue.
	int basepriceId = getInt(list_baseprice.getValue());
	//DELETED is an INT, it will be set to 1
	WOW_BasePriceRecord.editRecord(basepriceId,new String[]{"DELETED"},new String[]{"1"});
			
	// Deleting the standard price moves the standard to the first row the list returns; the loop
	// exits after its first pass, so rows with ids 7 and 9 make 7 the new AWBASECOST.
	if (basepriceId == getInt(application.getConfigurationParameter(session, "AWBASECOST")))
	  {
	    PDAppServerListRow[] listRows = WOW_BasePriceList.getBlockDataByIndex(0,-1);
	    if (listRows!=null)
	      {
		for (int i = 0;i<listRows.length;i++)
		  {
		    selectedValue = listRows[i].row_id + "";
		    break;
		  }				
		setStandardBasePrice(session, params, xmlContainer);
	      }			
	  }
			
	xmlContainer.insertValue(WOW_BasePriceList.show(params));
	xmlContainer.setDrawMode("valueupdate");
      }
  }
	
  /**
   * Stores TAXPERCENT cut at the first percent sign: "19 %" finds "%" at index 3, keeps "19 " and
   * trims it to "19". Input without "%" is stored as typed.
   */
  public void onChangeTax(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    String tax = edit_taxpercent.getValue();
    int i = tax.indexOf("%");
    if (i!=-1)
      tax = tax.substring(0,i).trim();
    application.setConfigurationParameter(session,"TAXPERCENT",tax);
    // Any exception here, a failed cast of application included, is swallowed after TAXPERCENT is
    // already stored.
    try {((WuerthAutoApplication)application).closeQuestionMaskDialog(this, session, params, xmlContainer);} catch (Exception e){}
  }
	
  /**
   * Records the clicked row as the target of onedit and setStandardBasePrice and enables the
   * buttons that act on a selection.
   */
  public void onselect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  { 
    selectedValue = list_baseprice.getValue();
		
    button_editBtn.setVisibleStateEnabled();
    button_deleteBtn.setVisibleStateEnabled();
    button_standardBtn.setVisibleStateEnabled();
		
    xmlContainer.insertValue(button_editBtn.show(params));
    xmlContainer.insertValue(button_deleteBtn.show(params));
    xmlContainer.insertValue(button_standardBtn.show(params));
		
    xmlContainer.setDrawMode("valueupdate");
  }
	
  /**
   * Writes the edit fields to a base-price record with DELETED set to 0 and the mask's current
   * currency; the cost string is stored as typed, without rounding.
   */
  public void onsave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)        
    throws PDAppServerException
  { 
    int recordID=-1;
    String desc = edit_baseprice_desc.getValue();
    String sdesc = edit_baseprice_sdesc.getValue();
    String cost = edit_baseprice_cost.getValue();
    String[] fields = {"BASEPRICE_SDESC","BASEPRICE_DESC","BASEPRICE_COST","BASEPRICE_CURRENCY", "DELETED"};
    String[] values = {sdesc,desc,cost,currency, "0"};
		
    if (editRecord)
      {
	// The record to change is taken from the list's selection at save time.
	recordID = getInt(list_baseprice.getValue());
	WOW_BasePriceRecord.editRecord(recordID,fields,values);
      }
    else
      {				
	int rec_id=WOW_BasePriceRecord.newRecord(fields,values,0);
	// When the list reports no rows, the new record is made the standard base price via
	// selectedValue.
	if (WOW_BasePriceList.getRowCount() == 0)
	  {
	    selectedValue = rec_id + "";
	    setStandardBasePrice(session,params,xmlContainer);
	  }
      }
		
    xmlContainer.insertValue(WOW_BasePriceList.show(params));
		
    // Returns buttons and fields to the no-selection state and empties the inputs.
    oncancel(session,params,xmlContainer);
  }
	
  /**
   * Loads the record at selectedValue into the edit fields, in the order of the requested field
   * names, and locks every list action until save or cancel. The cost is shown rounded to two
   * decimals, e.g. 12.5 appears as "12.50".
   */
  public void onedit(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)        
    throws PDAppServerException
  {
    editRecord = true;
    String[] record = WOW_BasePriceRecord.getFieldsByRecordID(new String[]{"BASEPRICE_SDESC","BASEPRICE_DESC","BASEPRICE_COST","BASEPRICE_CURRENCY"},getInt(selectedValue));
    edit_baseprice_sdesc.setValue(record[0]);
    edit_baseprice_desc.setValue(record[1]);
    edit_baseprice_cost.setValue(df.format(round(getDouble(record[2]))));
		
    button_newBtn.setVisibleStateDisabled();
    button_editBtn.setVisibleStateDisabled();
    button_deleteBtn.setVisibleStateDisabled();
    button_standardBtn.setVisibleStateDisabled();
    button_saveBtn.setVisibleStateEnabled();
    button_cancelBtn.setVisibleStateEnabled();
    edit_baseprice_desc.setVisibleStateEnabled();
    edit_baseprice_sdesc.setVisibleStateEnabled();
    edit_baseprice_cost.setVisibleStateEnabled();
		
    xmlContainer.insertValue(button_newBtn.show(params));
    xmlContainer.insertValue(button_editBtn.show(params));
    xmlContainer.insertValue(button_deleteBtn.show(params));
    xmlContainer.insertValue(button_standardBtn.show(params));
    xmlContainer.insertValue(button_saveBtn.show(params));
    xmlContainer.insertValue(button_cancelBtn.show(params));
    xmlContainer.insertValue(edit_baseprice_desc.show(params));
    xmlContainer.insertValue(edit_baseprice_sdesc.show(params));
    xmlContainer.insertValue(edit_baseprice_cost.show(params));
		
    xmlContainer.setDrawMode("valueupdate");
  }
	
  /**
   * Restores the widget states set by show and empties the three edit fields; editRecord is left
   * unchanged, and only onnew resets it.
   */
  public void oncancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)        
    throws PDAppServerException
  {
    button_newBtn.setVisibleStateEnabled();
    button_editBtn.setVisibleStateDisabled();
    button_deleteBtn.setVisibleStateDisabled();
    button_standardBtn.setVisibleStateDisabled();
    button_saveBtn.setVisibleStateDisabled();
    button_cancelBtn.setVisibleStateDisabled();
    button_closeBtn.setVisibleStateHidden();
    edit_baseprice_desc.setVisibleStateDisabled();
    edit_baseprice_desc.setValue("");
    edit_baseprice_sdesc.setVisibleStateDisabled();
    edit_baseprice_sdesc.setValue("");
    edit_baseprice_cost.setVisibleStateDisabled();
    edit_baseprice_cost.setValue("");
		
    xmlContainer.insertValue(button_newBtn.show(params));
    xmlContainer.insertValue(button_editBtn.show(params));
    xmlContainer.insertValue(button_deleteBtn.show(params));
    xmlContainer.insertValue(button_standardBtn.show(params));
    xmlContainer.insertValue(button_saveBtn.show(params));
    xmlContainer.insertValue(button_cancelBtn.show(params));
    xmlContainer.insertValue(button_closeBtn.show(params));
    xmlContainer.insertValue(edit_baseprice_desc.show(params));
    xmlContainer.insertValue(edit_baseprice_sdesc.show(params));
    xmlContainer.insertValue(edit_baseprice_cost.show(params));
		
    xmlContainer.setDrawMode("valueupdate");
  }
	
  /**
   * Copies selectedValue to standardValue before redrawing the list, so
   * baseprice_convertVirtualListRow marks the new standard row.
   */
  public void setStandardBasePrice(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    application.setConfigurationParameter(session,"AWBASECOST",selectedValue); 
    standardValue = selectedValue;
    xmlContainer.insertValue(WOW_BasePriceList.show(params));
    xmlContainer.setDrawMode("valueupdate");		
  }
	
  /**
   * Switches the configured currency and rescales every listed cost by new factor divided by old
   * factor, where the old currency is read before the switch.
   */
  public void onselectcurrency(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)        
    throws PDAppServerException
  {   
    String currency_old = application.getConfigurationParameter(session,"CURRENCY");
    currency = combobox_currency.getValue();
    application.setConfigurationParameter(session,"CURRENCY",currency);
		
    PDAppServerListRow currRow_old = WOW_CurrencyList.getSavedRow(getInt(currency_old),new String[]{"CURRENCY_FACTOR"});
    PDAppServerListRow currRow_new = WOW_CurrencyList.getSavedRow(getInt(currency),new String[]{"CURRENCY_FACTOR"});
    double new_factor = getDouble(currRow_new.row_data[0]);
    // Without a row for the old currency (none stored yet, or deleted) the costs keep their values
    // and only take the new currency.
    double old_factor = currRow_old == null ? new_factor : getDouble(currRow_old.row_data[0]);
    // Example: old factor 1.0 and new factor 2.0 give 2.0, so a cost of 10 becomes 20.0.
    double factor = new_factor/old_factor;
		
    //Cost Rows
    PDAppServerListRow[] costRows = (PDAppServerListRow[])WOW_BasePriceList.getSavedRows(new String[]{"BASEPRICE_COST"});
    if (costRows!=null)
      {
	for (int i = 0;i<costRows.length;i++)
	  {
	    double cost = getDouble(costRows[i].row_data[0]);
	    cost *= factor;
	    // String concatenation keeps the double's full text, e.g. "20.0", so stored costs are not
	    // rounded; rounding happens only on display.
	    String value = cost + "";
	    WOW_BasePriceRecord.editRecord(costRows[i].row_id,new String[]{"BASEPRICE_COST","BASEPRICE_CURRENCY"},new String[]{value, currency});
	  }
      }
		
    xmlContainer.insertValue(WOW_BasePriceList.show(params));
    xmlContainer.setDrawMode("valueupdate");
  }
	
  /**
   * Keeps the first four field names and puts INFO in fifth place, the column where
   * baseprice_convertVirtualListRow places the standard marker; fieldnames needs at least four
   * entries.
   */
  protected String[] baseprice_convertVirtualFieldnames(String[] fieldnames)
  {
    return new String[]{fieldnames[0],fieldnames[1],fieldnames[2],fieldnames[3],"INFO"};
  }
	
  /**
   * Two fixed decimals, e.g. 3 becomes "3.00"; the decimal separator follows the default locale.
   */
  private DecimalFormat df = new DecimalFormat("0.00");
	
  /**
   * Builds the display row: row_data[2] is rounded and formatted as the cost, the currency id in
   * row_data[3] is replaced by its short description, and a fifth value holds message 127 only on
   * the row whose id equals standardValue. When no saved currency row matches the id, the row is
   * returned unchanged.
   */
  protected PDAppServerListRow baseprice_convertVirtualListRow(PDAppServerListRow listRow)
  {
    PDAppServerListRow currencyRow = WOW_CurrencyList.getSavedRow(getInt(listRow.row_data[3]),new String[]{"CURRENCY_SDESC"});
    if (currencyRow != null)
      {
	return new PDAppServerListRow(listRow.row_id,
							       new String[]{listRow.row_data[0],listRow.row_data[1], df.format(round(getDouble(listRow.row_data[2]))),currencyRow.row_data[0],
							       (standardValue.equals(listRow.row_id + "")) ? application.getMessage(127) : ""},
							       listRow.fieldnames);
      }
    return listRow;
  }
	
  /**
   * Rounds to two decimals, halves upward: 2.678 gives 267.8, Math.round makes 268, and the result
   * is 2.68.
   */
  private double round(double value)
  {
    return Math.round(value*100)/100.0;
  }
	
  /**
   * Saves a changed cost base at once when the data holder has no faktura positions; otherwise it
   * asks a yes/no question that names deleteReportHolderAWList as its callback. An unchanged
   * selection does nothing.
   */
  public void onSelectCostBase(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    String costbase_old=application.getConfigurationParameter(session, "AWCOSTBASE");
    if(!costbase_old.equals(combobox_cost_base.getValue())) {
	
      if(myApp.getFakturaDataHolder().getFakturaPositions().length!=0){
	((WuerthAutoApplication)application).callYesNoDialog(application.getMessage(10623), getMaskName()+".deleteReportHolderAWList", null, session, params, xmlContainer);
      }else{
	application.setConfigurationParameter(session, "AWCOSTBASE", combobox_cost_base.getValue());
      }

    }
  }
	
  /**
   * Stores AWCALCTYPE only when the selection differs from the stored value.
   */
  public void onSelectBondValueCalculation(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {		
    String sCalculationTypeOld=application.getConfigurationParameter(session, "AWCALCTYPE");
    if(!sCalculationTypeOld.equals(combobox_bondvalue_calculation.getValue())) {
      application.setConfigurationParameter(session, "AWCALCTYPE", combobox_bondvalue_calculation.getValue());
    }
  }
	
  /**
   * Removes all faktura positions and notifies the application before storing the combo box's cost
   * base as AWCOSTBASE.
   */
  public void deleteReportHolderAWList(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    myApp.getFakturaDataHolder().removeFakturaPositions();
    myApp.notifyFakturaDataHolderChanged(session, params, xmlContainer);
    application.setConfigurationParameter(session, "AWCOSTBASE", combobox_cost_base.getValue());
  }

}
