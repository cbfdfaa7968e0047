/*
 * Drives a currency maintenance screen made of a list of stored currencies, three edit fields, and
 * buttons for new, edit, save, cancel, delete and rebasing the factors. Most handlers first set
 * control states with setVisibleState, then insert the changed controls' output into the container
 * and set draw mode valueupdate; show alone inserts every control plus the mask layout. Two fields
 * carry state between requests: selectedValue, the id picked by onselect, and editRecord, set by
 * onnew or onedit so onsave knows whether to insert or update. Writes go through
 * WOW_CurrencyRecord and display through WOW_CurrencyList.
 */
package gallelor.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.text.DecimalFormat;
import java.util.Hashtable;

import wow.basic.dialog.Button;
import wow.basic.dialog.InputResult;

import wuerth_auto.application.WuerthAutoApplication;

public class Mask_currencyadministrationmaskImpl extends Mask_currencyadministrationmaskStub
{
    /**
     * True after onedit and false after onnew; onsave reads it to choose between editRecord and
     * newRecord. oncancel leaves it unchanged.
     */
    private boolean editRecord = false;
    /**
     * Key of the row last chosen in list_currency, whose key column the stub sets to CURRENCY_ID,
     * so getInt on it yields the record id used by onedit, onsave, setCalculationBase and the
     * delete callback.
     */
    String selectedValue = "";
    
    public Mask_currencyadministrationmaskImpl(Session session, String instance) throws PDAppServerException
    {
        super(session, instance);
    }

    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Initial state: only New is usable, Edit and Calculate wait for onselect, and Save and
        // Cancel wait for onnew or onedit; Delete and Close stay hidden. States must be set before
        // the show calls below so the rendered output carries them.
        button_newBtn.setVisibleState("enabled");
        button_editBtn.setVisibleState("disabled");
        button_deleteBtn.setVisibleState("hidden");
        button_saveBtn.setVisibleState("disabled");
        button_cancelBtn.setVisibleState("disabled");
        button_closeBtn.setVisibleState("hidden");
        edit_curr_desc.setVisibleState("disabled");
        edit_curr_sdesc.setVisibleState("disabled");
        edit_curr_factor.setVisibleState("disabled");
        button_calculateBtn.setVisibleState("disabled");
        
        
        xmlContainer.insertValue(button_newBtn.show(params));
        xmlContainer.insertValue(button_editBtn.show(params));
        xmlContainer.insertValue(button_deleteBtn.show(params));
        xmlContainer.insertValue(button_saveBtn.show(params));
        xmlContainer.insertValue(button_cancelBtn.show(params));
        xmlContainer.insertValue(button_closeBtn.show(params));
        xmlContainer.insertValue(edit_curr_desc.show(params));
        xmlContainer.insertValue(edit_curr_sdesc.show(params));
        xmlContainer.insertValue(edit_curr_factor.show(params));
        xmlContainer.insertValue(button_calculateBtn.show(params));
        
        WOW_CurrencyList.clearFilter();
        xmlContainer.insertValue(WOW_CurrencyList.show(params));

        xmlContainer.insertMask(getMaskLayout());
    }
    
    
    public void onnew(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      // Marks the next save as an insert. The edit fields are emptied and enabled, while Edit and
      // Calculate are disabled during entry.
      editRecord = false;  
        
      button_saveBtn.setVisibleState("enabled");
      button_cancelBtn.setVisibleState("enabled");
      
      edit_curr_desc.setVisibleState("enabled");
      edit_curr_desc.setValue("");
      edit_curr_sdesc.setVisibleState("enabled");
      edit_curr_sdesc.setValue("");
      edit_curr_factor.setVisibleState("enabled");
      edit_curr_factor.setValue("");
      
      button_editBtn.setVisibleState("disabled");
      button_calculateBtn.setVisibleState("disabled");
      xmlContainer.insertValue(button_saveBtn.show(params));
      xmlContainer.insertValue(button_cancelBtn.show(params));
      xmlContainer.insertValue(edit_curr_desc.show(params));
      xmlContainer.insertValue(edit_curr_sdesc.show(params));
      xmlContainer.insertValue(edit_curr_factor.show(params));
      xmlContainer.insertValue(button_editBtn.show(params));
      xmlContainer.insertValue(button_calculateBtn.show(params));
        
      xmlContainer.setDrawMode("valueupdate");       
    }    

    
    public void ondelete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Message 119 is wrapped in a minimal HTML body. The dialog gets Cancel and Yes buttons
        // and names dialogDeleteQuestionCallBack on this instance as its callback, so deletion
        // happens there, not in this method.
        String html = "<HTML><BODY>" + application.getMessage(119) + "</BODY></HTML>";
        application.showMaskDialog(getInstance(), true, true, html, null, null, null, new Button(application.getLabel("#cancel#")), new Button(application.getLabel("#yes#")), getInstance() + ".dialogDeleteQuestionCallBack", session, params, xmlContainer);

        // After the dialog is requested, Edit and Calculate are disabled and the list is redrawn;
        // selectedValue keeps its value for the callback.
        button_editBtn.setVisibleState("disabled");
        button_calculateBtn.setVisibleState("disabled");
        xmlContainer.insertValue(button_editBtn.show(params));
        xmlContainer.insertValue(button_calculateBtn.show(params));
        xmlContainer.insertValue(WOW_CurrencyList.show(params));
        xmlContainer.setDrawMode("valueupdate");

    }
    
    public void dialogDeleteQuestionCallBack(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Reads the answer to the dialog opened by ondelete. The record is deleted only when the
        // input equals 4, using the id still held in selectedValue.
        InputResult result = application.getDialogInputResult();

        if (result.input == 4)
        {
            WOW_CurrencyRecord.deleteRecord(getInt(selectedValue));
        }
    }
    
    public void onclose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {

        // Hands the close question to the application object after casting it to its concrete
        // application class. Any Exception, including a failed cast, is caught and dropped, so
        // this call never makes onclose throw.
        try
        {
            ((WuerthAutoApplication) application).closeQuestionMaskDialog(this, session, params, xmlContainer);
        }
        catch (Exception e)
        {
        }
    }    
    public void onselect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      selectedValue = list_currency.getValue();
      button_editBtn.setVisibleState("enabled");
      button_calculateBtn.setVisibleState("enabled");
      xmlContainer.insertValue(button_editBtn.show(params));
      xmlContainer.insertValue(button_calculateBtn.show(params));
      xmlContainer.setDrawMode("valueupdate");        
    }    
    
    /**
     * Saving works from the current text of the three edit fields; the factor is stored as typed,
     * without reformatting.
     */
    public void onsave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      int recordID = -1;

      String desc  = edit_curr_desc.getValue();
      String sdesc = edit_curr_sdesc.getValue();
      String factor = edit_curr_factor.getValue();
      // The field order here fixes the value order below. CURRENCY_FLAG is written as "0" for a new
      // currency; an edited one keeps its stored flag.
      String[] fields = new String[] { "CURRENCY_SDESC", "CURRENCY_DESC" , "CURRENCY_FACTOR" , "CURRENCY_FLAG"};
      String[] values = new String[] {sdesc, desc, factor, "0"};
      // Edit path: values[3] is the slot matching fields[3], and it is overwritten with the flag
      // read by getFieldsByRecordID before editRecord writes all four fields.
      if (editRecord){
        recordID = getInt(selectedValue);
        values[3] = WOW_CurrencyRecord.getFieldsByRecordID(new String[] {"CURRENCY_FLAG"}, recordID)[0];
        WOW_CurrencyRecord.editRecord(recordID , fields, values);
      } else {
        int rec_id = WOW_CurrencyRecord.newRecord(fields, values, 0); 
        // When getRowCount reports no rows, the id returned by newRecord is stored as the CURRENCY
        // configuration parameter, the same parameter setCalculationBase writes; the record's own
        // flag stays "0".
        if  (WOW_CurrencyList.getRowCount() == 0) {
          application.setConfigurationParameter(session, "CURRENCY", rec_id+"");
        }
      }
      // The list is redrawn after the write, then oncancel empties and disables the form and
      // inserts the new button states.
      WOW_CurrencyList.clearFilter();
      xmlContainer.insertValue(WOW_CurrencyList.show(params));
      oncancel (session, params, xmlContainer);
    }
    public void onedit(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      editRecord = true;
      // Fields are read in this order, so record[0] is the short description, record[1] the
      // description and record[2] the factor. The flag is fetched but not shown, and onsave reads
      // it again.
      String[] fields = new String[] { "CURRENCY_SDESC", "CURRENCY_DESC", "CURRENCY_FACTOR", "CURRENCY_FLAG"};
      String[] record = WOW_CurrencyRecord.getFieldsByRecordID(fields, getInt(selectedValue));

      edit_curr_sdesc.setValue(record[0]);
      edit_curr_desc.setValue(record[1]);
      edit_curr_factor.setValue(record[2]);

      // New is disabled so that onnew cannot reset editRecord before Save or Cancel.
      button_newBtn.setVisibleState("disabled");
      button_editBtn.setVisibleState("disabled");
      button_saveBtn.setVisibleState("enabled");
      button_cancelBtn.setVisibleState("enabled");

      edit_curr_desc.setVisibleState("enabled");
      edit_curr_sdesc.setVisibleState("enabled");
      edit_curr_factor.setVisibleState("enabled");
      button_calculateBtn.setVisibleState("disabled");

      xmlContainer.insertValue(button_newBtn.show(params));
      xmlContainer.insertValue(button_editBtn.show(params));
      xmlContainer.insertValue(button_saveBtn.show(params));
      xmlContainer.insertValue(button_cancelBtn.show(params));
      xmlContainer.insertValue(edit_curr_desc.show(params));
      xmlContainer.insertValue(edit_curr_sdesc.show(params));
      xmlContainer.insertValue(edit_curr_factor.show(params));
      xmlContainer.insertValue(button_calculateBtn.show(params));

      xmlContainer.setDrawMode("valueupdate"); 
    }
    
    public void oncancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      // Returns the form to the idle state that show sets up, but also empties the edit fields and
      // leaves the list alone; onsave calls it after every write.
      button_newBtn.setVisibleState("enabled");
      button_editBtn.setVisibleState("disabled");
      button_saveBtn.setVisibleState("disabled");
      button_cancelBtn.setVisibleState("disabled");
      button_closeBtn.setVisibleState("hidden");
        
      edit_curr_desc.setVisibleState("disabled");
      edit_curr_desc.setValue("");
      edit_curr_sdesc.setVisibleState("disabled");
      edit_curr_sdesc.setValue("");
      edit_curr_factor.setVisibleState("disabled");
      edit_curr_factor.setValue("");
      
      button_calculateBtn.setVisibleState("disabled");
      
      xmlContainer.insertValue(button_newBtn.show(params));
      xmlContainer.insertValue(button_editBtn.show(params));
      xmlContainer.insertValue(button_saveBtn.show(params));
      xmlContainer.insertValue(button_cancelBtn.show(params));
      xmlContainer.insertValue(button_closeBtn.show(params));
      xmlContainer.insertValue(edit_curr_desc.show(params));
      xmlContainer.insertValue(edit_curr_sdesc.show(params));
      xmlContainer.insertValue(edit_curr_factor.show(params));
      xmlContainer.insertValue(button_calculateBtn.show(params));

      
      xmlContainer.setDrawMode("valueupdate");
        
    }
    
    public void setCalculationBase(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        application.setConfigurationParameter(session, "CURRENCY", selectedValue);
        
        WOW_CurrencyList.clearFilter();
        // show is called here with its output discarded, before getSavedRow and
        // getBlockDataByIndex read from the list; the list is inserted into the container again
        // after the updates.
        WOW_CurrencyList.show(params);
        
        // newbase is the selected currency's current factor, read before any row is rewritten.
        PDAppServerListRow row = WOW_CurrencyList.getSavedRow(getInt(selectedValue), new String[]{"CURRENCY_FACTOR"});
        double newbase = getDouble(row.row_data[0]);
        PDAppServerListRow[] rows = WOW_CurrencyList.getBlockDataByIndex(0,-1, new String[]{"CURRENCY_FACTOR"});
        // Each factor is divided by newbase, so the selected currency ends at 1.0 and the others
        // keep their ratio to it. Example: with a selected factor of 2.0 and another factor of
        // 5.0, they are rewritten as 1.0 and 2.5. Only the selected row gets flag "1"; every other
        // row returned gets "0".
        for (int i=0; i < rows.length; i++) {
           double d = getDouble(rows[i].row_data[0]) / newbase;
           // Concatenation stores the full double, such as 0.3333333333333333; rounding to five
           // places happens only when the list is displayed.
           String factor = "" + d;
           String flag = "0";
           if (rows[i].row_id == getInt(selectedValue)) {
              flag = "1";
           }
           WOW_CurrencyRecord.editRecord(rows[i].row_id, new String[] {"CURRENCY_FACTOR","CURRENCY_FLAG"}, new String[]{factor, flag} );
        }
        WOW_CurrencyList.clearFilter();
        xmlContainer.insertValue(WOW_CurrencyList.show(params));
        xmlContainer.setDrawMode("valueupdate");

    }
    
    /**
     * Formatter for the factor column with exactly five decimals, so 2.5 is shown as 2.50000.
     */
    protected DecimalFormat df = new DecimalFormat ("0.00000");
    
    /**
     * Overrides the stub's identity hook for list_currency rows. The indexes follow the stub's
     * column order SDESC, DESC, FACTOR, FLAG. Index 2 is reformatted with df, and index 3 becomes
     * message 127 when the flag is "1" or an empty string otherwise. The row is changed in place
     * and returned.
     */
    protected PDAppServerListRow currency_convertVirtualListRow(PDAppServerListRow listRow)
    {
        listRow.row_data[2] = df.format(getDouble(listRow.row_data[2]));
        listRow.row_data[3] = "1".equals(listRow.row_data[3]) ? application.getMessage(127) : "";
        return listRow;
    }
    
}
