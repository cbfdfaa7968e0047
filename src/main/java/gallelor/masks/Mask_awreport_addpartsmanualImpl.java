/*
 * Builds the dialog that adds or edits one manual invoice position in one of two modes: quantity
 * unit 1, priced from a chosen base price with a work-unit count, or quantity unit 2, priced from
 * a typed single price in a chosen currency. show picks the add or edit rendering from whether
 * position is null; both fill the quantity-unit and base-price lists, set the widgets and send the
 * whole mask. onSelect switches which widgets are visible and sends only those values. onOk
 * converts the price by a ratio of currency factors, writes it into position or inserts a new
 * position, notifies the application, then closes through the registered callback, so show must
 * run before onOk to set myApp and currency_id.
 */
package gallelor.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.FakturaDataHolder;
import AppServer.interface_logic.InternalMaskCallBackInterface;
import AppServer.interface_logic.InternalMaskInterface;

import gallelor.application.FakturaModuleApplication;

import java.util.Hashtable;

public class Mask_awreport_addpartsmanualImpl extends Mask_awreport_addpartsmanualStub implements InternalMaskInterface{

	/**
	 * The same object as WOW_QuantityUnitList, cast in the constructor, so rows inserted here are
	 * what that list renders.
	 */
	private PDAppServerRAMList quantityUnitRAMList;
	private PDAppServerRAMList basepriceRAMList;
	/**
	 * Both are read from the session on each show; currency_id is also overwritten in onOk with
	 * the currency combobox value.
	 */
	String currency ="";
	String currency_id ="";
	/**
	 * Neither map is cleared between shows, so entries from earlier shows stay until a later row
	 * with the same key replaces them.
	 */
	Hashtable tempHash = new Hashtable();
	/**
	 * Maps a base price's short description to its row id, so an edited position can preselect its
	 * base price by text; with duplicate descriptions the last row read wins.
	 */
	Hashtable tempInverseHash = new Hashtable();
	private String sWorkEffort = null;

	FakturaModuleApplication myApp;
	FakturaDataHolder.FakturaPosition position;


	InternalMaskCallBackInterface mask_callback = null;

	public Mask_awreport_addpartsmanualImpl(Session session, String instance)
			throws PDAppServerException {
		super(session, instance);
		this.quantityUnitRAMList = (PDAppServerRAMList) this.WOW_QuantityUnitList;		
	}

	/**
	 * Formats amounts with exactly two decimals, e.g. 12.5 becomes "12.50".
	 */
	private java.text.DecimalFormat df    = new java.text.DecimalFormat ("0.00");

	@Override
	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xml_container)
	throws PDAppServerException {

		// show_edit also handles a null position with the same defaults as show_new, but this
		// dispatch sends null to show_new.
		if (this.position == null){
			this.show_new(session,params,xml_container);
		}else{
			this.show_edit(session, params, xml_container);
		}
	}

	/*
	 * 	FakturaMask: 		AddPartsManual
	 * 	Variables:			position { to be able to edit this one } if position = null, you are adding a new instance...
	 */

	public void show_new(Session session, Hashtable params,
			XMLDisplayPluginContainer xml_container)
	throws PDAppServerException {
		// Fetched here rather than in the constructor; onOk dereferences myApp, so it relies on a
		// show having run first.
		myApp = (FakturaModuleApplication)application.getRegisteredModuleApplication("gallelor");	
		sWorkEffort = application.getConfigurationParameter(session, "AWCOSTBASE");

		//	all the Strings and fillin's for the list etc...
		// The session's lists are filled anew on every show, so a deleted base price is gone.
		this.quantityUnitRAMList.clearListRows();
		// Row 1's label depends on the AWCOSTBASE setting; for any value other than "1" or "2" row
		// 1 is left out and only row 2 is listed, although the combobox is still set to "1" below.
		if("1".equals(sWorkEffort)){
			this.quantityUnitRAMList.insertListRow(new PDAppServerListRow(1, 	new String[]{session.getMessage(10096)},new String[] { "QUANTITY" }  ) );
		}else if("2".equals(sWorkEffort)){
			this.quantityUnitRAMList.insertListRow(new PDAppServerListRow(1, 	new String[]{session.getMessage(10622)},new String[] { "QUANTITY" }  ) );
		}		
		this.quantityUnitRAMList.insertListRow(new PDAppServerListRow(2, 	new String[]{session.getMessage(10097)},new String[] { "QUANTITY" }  ) );		
		basepriceRAMList = (PDAppServerRAMList)WOW_BasePriceRAMList;
		basepriceRAMList.clearListRows();
		currency = session.getStringParam("aw_report_currency");
		currency_id = session.getStringParam("currency_id");

		/*
		 * 	Fill basepriceRAMList with each base price and its own currency
		 */	
		WOW_BasePriceList.clearFilter();
		WOW_BasePriceList.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		// The column order fixes the row_data indices used below: 0 is the short description, 1
		// the cost, 2 the currency id.
		PDAppServerListRow[] rows_price = WOW_BasePriceList.getBlockDataByIndex(0,-1,new String[]{"BASEPRICE_SDESC","BASEPRICE_COST","BASEPRICE_CURRENCY"});
		
		for (int i = 0; i < rows_price.length;i++){
			WOW_CurrencyList.show(params);
			// Looks up the currency's short text by the currency id stored on the base price, so
			// each entry shows its own currency rather than the session's.
			String curr = WOW_CurrencyList.getSavedRow(this.getInt(rows_price[i].row_data[2]), new String[]{"CURRENCY_SDESC"}).row_data[0];
			// The row keeps the base price's row id, so the combobox value is that id; its label
			// is e.g. "Std   12.50 EUR" for description Std, cost 12.5 and currency EUR.
			basepriceRAMList.insertListRow(new PDAppServerListRow(rows_price[i].row_id, 	new String[]{rows_price[i].row_data[0]+"   "+df.format(this.getDouble(rows_price[i].row_data[1]))+" "+ curr},new String[] { "DESCRIPTION" }  ) );
			this.tempHash.put(rows_price[i].row_id+"", rows_price[i].row_data[0]);
			this.tempInverseHash.put(rows_price[i].row_data[0], rows_price[i].row_id+"");
		}

		combobox_quantityunit.setValue("1"); 
		// The default base price comes from the AWBASECOST configuration value and is expected to
		// be a row id of WOW_BasePriceList.
		combobox_baseprice.setValue(this.application.getConfigurationParameter(session,"AWBASECOST")); 

		edit_singleprice.setVisibleState("hidden");
		label_TCLabel7.setVisibleState("hidden");
		this.button_okBtn.setVisibleState("enabled");
		this.button_okBtn2.setVisibleState("hidden");
		combobox_currency.setValue(currency_id);
		combobox_currency.setVisibleState("hidden");
		// A man_aw session value of "0" is replaced by "1"; any other value, e.g. "2.5", is used
		// unchanged.
		edit_aw_base.setValue("0".equals(session.getStringParam("man_aw")) ? "1" : session.getStringParam("man_aw"));


		xml_container.insertValue(this.edit_amount.show(params));
		xml_container.insertValue(this.edit_desc.show(params));
		xml_container.insertValue(this.combobox_quantityunit.show(params));
		xml_container.insertValue(this.edit_aw_base.show(params));
		xml_container.insertValue(this.memo_details.show(params));
		xml_container.insertValue(this.combobox_baseprice.show(params));
		xml_container.insertValue(this.edit_singleprice.show(params));
		xml_container.insertValue(this.combobox_currency.show(params));
		xml_container.insertValue(this.label_TCLabel7.show(params));
		xml_container.insertValue(this.label_TCLabel4.show(params));
		xml_container.insertValue(this.label_TCLabel5.show(params));
		xml_container.insertValue(this.button_okBtn.show(params));
		xml_container.insertValue(this.button_okBtn2.show(params));
		xml_container.insertValue(this.basepriceRAMList.show(params));
		xml_container.insertValue(this.WOW_QuantityUnitList.show(params));
		xml_container.insertValue(this.WOW_CurrencyList.show(params));
		// Sending the full mask layout here draws the whole dialog, unlike onSelect, which only
		// updates values.
		xml_container.insertMask(this.getMaskLayout());
	}



	/*
	 * 	FakturaMask: 		AddPartsManual
	 * 	Variables:			position { to be able to edit this one } if position = null, you are adding a new instance...
	 */


	public void show_edit(Session session, Hashtable params,
			XMLDisplayPluginContainer xml_container)
	throws PDAppServerException {
		myApp = (FakturaModuleApplication)application.getRegisteredModuleApplication("gallelor");
		sWorkEffort = application.getConfigurationParameter(session, "AWCOSTBASE");

		//	all the Strings and fillin's for the list etc...
		// The session's lists are filled anew on every show, so a deleted base price is gone.
		this.quantityUnitRAMList.clearListRows();
		if("1".equals(sWorkEffort)){
			this.quantityUnitRAMList.insertListRow(new PDAppServerListRow(1, 	new String[]{session.getMessage(10096)},new String[] { "QUANTITY" }  ) );
		}else if("2".equals(sWorkEffort)){
			this.quantityUnitRAMList.insertListRow(new PDAppServerListRow(1, 	new String[]{session.getMessage(10622)},new String[] { "QUANTITY" }  ) );
		}		
		this.quantityUnitRAMList.insertListRow(new PDAppServerListRow(2, 	new String[]{session.getMessage(10097)},new String[] { "QUANTITY" }  ) );
		basepriceRAMList = (PDAppServerRAMList)WOW_BasePriceRAMList;
		basepriceRAMList.clearListRows();
		currency = session.getStringParam("aw_report_currency");
		currency_id = session.getStringParam("currency_id");

		/*
		 * 	Fill basepriceRAMList with each base price and its own currency
		 */
		WOW_BasePriceList.clearFilter();
		WOW_BasePriceList.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		PDAppServerListRow[] rows_price = WOW_BasePriceList.getBlockDataByIndex(0,-1,new String[]{"BASEPRICE_SDESC","BASEPRICE_COST","BASEPRICE_CURRENCY"});

		for (int i = 0; i < rows_price.length;i++){
			WOW_CurrencyList.show(params);
			String curr = WOW_CurrencyList.getSavedRow(this.getInt(rows_price[i].row_data[2]), new String[]{"CURRENCY_SDESC"}).row_data[0];
			basepriceRAMList.insertListRow(new PDAppServerListRow(rows_price[i].row_id, 	new String[]{rows_price[i].row_data[0]+"   "+df.format(this.getDouble(rows_price[i].row_data[1]))+" "+ curr},new String[] { "DESCRIPTION" }  ) );
			this.tempHash.put(rows_price[i].row_data[2]+"", rows_price[i].row_data[0]);	//keyed by the base price's currency id

			this.tempInverseHash.put(rows_price[i].row_data[0], rows_price[i].row_id+"");
		}


		if(this.position != null){

			// The stored unit decides which fields are loaded: unit 1 puts the work-unit count AW
			// into the amount field, unit 2 puts AMOUNT there; any other unit matches neither
			// branch and leaves the widgets as they were.
			if(getInt(this.position.QUANTITYUNIT) == 1){
				edit_amount.setValue(this.position.AW); 
				edit_desc.setValue(this.position.DESC); 
				combobox_quantityunit.setValue(this.position.QUANTITYUNIT);
				edit_aw_base.setValue(this.position.AW_BASE); 
				memo_details.setValue(this.position.DETAILS.trim());
				System.out.println("memo_details_1  "+this.position.DETAILS.trim());

				// Preselects the base price by description text; if that text is not in the map,
				// get returns null and the value becomes the string "null".
				combobox_baseprice.setValue(this.tempInverseHash.get(this.position.BASEPRICE_SDESC)+"");

				edit_singleprice.setVisibleState("hidden");
				label_TCLabel7.setVisibleState("hidden");
				this.button_okBtn.setVisibleState("enabled");
				this.button_okBtn2.setVisibleState("hidden");
				combobox_currency.setVisibleState("hidden");

				this.aw_flag = true;

			}else if(getInt(this.position.QUANTITYUNIT) == 2){
				edit_amount.setValue(this.position.AMOUNT); 
				edit_desc.setValue(this.position.DESC.trim()); 
				combobox_quantityunit.setValue(this.position.QUANTITYUNIT);
				memo_details.setValue(this.position.DETAILS.trim());
				System.out.println("memo_details_2  "+this.position.DETAILS.trim());


				// The stored single price is shown with two decimals, in the session currency from
				// currency_id.
				edit_singleprice.setValue(df.format(this.getDouble(this.position.SINGLEPRICE)));
				combobox_currency.setValue(currency_id);

				edit_aw_base.setVisibleState("hidden");
				combobox_baseprice.setVisibleState("hidden");
				label_TCLabel4.setVisibleState("hidden");
				label_TCLabel5.setVisibleState("hidden");
				this.button_okBtn2.setVisibleState("enabled");
				this.button_okBtn.setVisibleState("hidden");
				combobox_currency.setVisibleState("enabled");

				this.aw_flag = false;
			}
		}

		else{
			combobox_quantityunit.setValue("1");
			combobox_baseprice.setValue(this.application.getConfigurationParameter(session,"AWBASECOST"));

			edit_singleprice.setVisibleState("hidden");
			label_TCLabel7.setVisibleState("hidden");
			this.button_okBtn.setVisibleState("enabled");
			this.button_okBtn2.setVisibleState("hidden");
			combobox_currency.setValue(currency_id);
			combobox_currency.setVisibleState("hidden");
			edit_aw_base.setValue("0".equals(session.getStringParam("man_aw")) ? "1" : session.getStringParam("man_aw"));
		}




		xml_container.insertValue(this.edit_amount.show(params));
		xml_container.insertValue(this.edit_desc.show(params));
		xml_container.insertValue(this.combobox_quantityunit.show(params));
		xml_container.insertValue(this.edit_aw_base.show(params));
		xml_container.insertValue(this.memo_details.show(params));
		xml_container.insertValue(this.combobox_baseprice.show(params));
		xml_container.insertValue(this.edit_singleprice.show(params));
		xml_container.insertValue(this.combobox_currency.show(params));
		xml_container.insertValue(this.label_TCLabel7.show(params));
		xml_container.insertValue(this.label_TCLabel4.show(params));
		xml_container.insertValue(this.label_TCLabel5.show(params));
		xml_container.insertValue(this.button_okBtn.show(params));
		xml_container.insertValue(this.button_okBtn2.show(params));
		xml_container.insertValue(this.basepriceRAMList.show(params));
		xml_container.insertValue(this.WOW_QuantityUnitList.show(params));
		xml_container.insertValue(this.WOW_CurrencyList.show(params));
		xml_container.insertMask(this.getMaskLayout());
	}



	@Override
	public void oncancel(Session session, Hashtable params,
			XMLDisplayPluginContainer xml_container)
	throws PDAppServerException {
		session.addParam("addpartsmanual.save", "no");
		this.close(session, params, xml_container);
	}





	@Override
	public void onOk(Session session, Hashtable params,
			XMLDisplayPluginContainer xml_container)
	throws PDAppServerException {
		String memodetails = this.memo_details.getValue();
		String basepriceId = this.combobox_baseprice.getValue();
		String cost = "";
		String sdesc = "";
		String curr = "";
		boolean aw_f = true;

		// Only "2" selects the single-price mode; any other value, including empty, is treated as
		// unit 1.
		if("2".equals(this.combobox_quantityunit.getValue()))
			aw_f = false;

		WOW_BasePriceList.show(params);
		// basepriceRow may be null when the id is not found; cost, sdesc and curr then stay empty
		// strings.
		PDAppServerListRow basepriceRow = WOW_BasePriceList.getSavedRow(this.getInt(basepriceId), new String[]{"BASEPRICE_COST","BASEPRICE_SDESC","BASEPRICE_CURRENCY"});

		if (basepriceRow != null){

			cost =  basepriceRow.row_data[0];
			sdesc = basepriceRow.row_data[1];
			curr = basepriceRow.row_data[2];
		}

		/*
		 * 	CURRENCY FACTOR
		 */
		String curr_old = WOW_CurrencyList.getSavedRow(this.getInt(this.currency_id), new String[]{"CURRENCY_FACTOR"}).row_data[0];
		// From here currency_id holds the combobox choice, not the session currency used for
		// curr_old.
		this.currency_id = this.combobox_currency.getValue();
		String curr_new = curr_old;
		// In single-price mode the target is the chosen currency; in unit-1 mode it is the base
		// price's own currency; if the relevant id is empty the factor stays curr_old/curr_old.
		if(!"".equals(currency_id) && !(aw_f))
			curr_new = WOW_CurrencyList.getSavedRow(this.getInt(this.currency_id), new String[]{"CURRENCY_FACTOR"}).row_data[0];
		else if(!"".equals(curr) && aw_f)
			curr_new = WOW_CurrencyList.getSavedRow(this.getInt(curr), new String[]{"CURRENCY_FACTOR"}).row_data[0];

		// Converts from the target currency into the session currency: with a session factor of
		// 1.0 and a target factor of 0.5, factor is 2, so a cost of 40 becomes a BASEPRICE of
		// "80.0".
		double factor = this.getDouble(curr_old)/this.getDouble(curr_new);


		if(this.position != null){


			if(aw_f){

				// In unit-1 mode the count lives in AW and AMOUNT is fixed at 1; SINGLEPRICE is
				// emptied below.
				this.position.AMOUNT = "1"; //set AMOUNT == 1 
				this.position.AW = edit_amount.getValue(); 
				this.position.DESC = edit_desc.getValue(); 
				this.position.QUANTITYUNIT = combobox_quantityunit.getValue(); 
				this.position.AW_BASE = edit_aw_base.getValue(); 
				this.position.DETAILS = memodetails;

				this.position.BASEPRICE = ""+(this.getDouble(cost)*factor);
				this.position.SINGLEPRICE = "";
				this.position.BASEPRICE_SDESC = sdesc;
			}else{

				this.position.AMOUNT = this.edit_amount.getValue();
				this.position.DESC = this.edit_desc.getValue();
				this.position.QUANTITYUNIT = combobox_quantityunit.getValue();
				this.position.AW = ""; 
				this.position.AW_BASE = ""; 
				this.position.DETAILS = memodetails;


				// In single-price mode BASEPRICE and SINGLEPRICE both hold the converted typed
				// price, and AW fields are emptied.
				this.position.BASEPRICE = ""+(this.getDouble(this.edit_singleprice.getValue())*factor);
				this.position.SINGLEPRICE = ""+(this.getDouble(this.edit_singleprice.getValue())*factor);

			}
		}

		else{

			FakturaDataHolder.FakturaPosition newPosition;
			if(aw_f){
				// The rate name is the chosen base price's short text, as in the edit branch.
				newPosition = this.myApp.getFakturaDataHolder().new FakturaPosition(null, "1", edit_desc.getValue(), edit_amount.getValue(), edit_aw_base.getValue(), memodetails, ""+(this.getDouble(cost)*factor), "",  combobox_quantityunit.getValue(),sdesc,"","","","","","" );

			}else{
				// Mirrors the single-price edit branch: typed amount, empty AW fields, and the
				// converted single price passed as both base and single price.
				newPosition = this.myApp.getFakturaDataHolder().new FakturaPosition(null, edit_amount.getValue(), edit_desc.getValue(),"", "",memodetails , ""+(this.getDouble(this.edit_singleprice.getValue())*factor), ""+(this.getDouble(this.edit_singleprice.getValue())*factor), combobox_quantityunit.getValue(),"","","","","","","" );
			}

			//	insert it
			this.myApp.getFakturaDataHolder().insertFakturaPosition(newPosition);
		}


		// The change notice goes out before closing, so the listener sees the updated data holder
		// before the callback's onClose runs.
		this.myApp.notifyFakturaDataHolderChanged(session, params, xml_container);
		this.close(session,params, xml_container);
	}


	/**
	 * Set true for unit 1 and false for unit 2 by show_edit and onSelect.
	 */
	private boolean aw_flag = true;
	@Override
	public void onSelect(Session session, Hashtable params,
			XMLDisplayPluginContainer xml_container)
	throws PDAppServerException {


		// Unlike onOk, this compares the parsed integer; a value that is neither 1 nor 2 changes
		// no widget states but still resends them.
		String value = this.combobox_quantityunit.getValue();


		if(this.getInt(value) == 1){

			// Switching back to unit 1 resets the work-unit base from the session's man_aw, with
			// "0" turned into "1", discarding any typed base.
			edit_aw_base.setValue("0".equals(session.getStringParam("man_aw")) ? "1" : session.getStringParam("man_aw")); 
			edit_aw_base.setVisibleState("enabled");
			combobox_baseprice.setVisibleState("enabled");
			edit_singleprice.setVisibleState("hidden");
			combobox_currency.setVisibleState("hidden");
			label_TCLabel4.setVisibleState("enabled");
			label_TCLabel5.setVisibleState("enabled");
			label_TCLabel7.setVisibleState("hidden");

			this.aw_flag = true;
			this.button_okBtn.setVisibleState("enabled");
			this.button_okBtn2.setVisibleState("hidden");


		}else if(this.getInt(value) == 2){

			edit_aw_base.setVisibleState("hidden");
			combobox_baseprice.setVisibleState("hidden");
			edit_singleprice.setVisibleState("enabled");
			combobox_currency.setVisibleState("enabled");
			label_TCLabel4.setVisibleState("hidden");
			label_TCLabel5.setVisibleState("hidden");
			label_TCLabel7.setVisibleState("enabled");

			this.aw_flag = false;
			this.button_okBtn2.setVisibleState("enabled");
			this.button_okBtn.setVisibleState("hidden");



		}

		xml_container.insertValue(this.edit_aw_base.show(params));
		xml_container.insertValue(this.combobox_baseprice.show(params));
		xml_container.insertValue(this.edit_singleprice.show(params));
		xml_container.insertValue(this.combobox_currency.show(params));
		xml_container.insertValue(this.label_TCLabel7.show(params));
		xml_container.insertValue(this.label_TCLabel4.show(params));
		xml_container.insertValue(this.label_TCLabel5.show(params));
		xml_container.insertValue(this.button_okBtn.show(params));
		xml_container.insertValue(this.button_okBtn2.show(params));
		// Marks the response as a value update, so only the widgets inserted above are redrawn
		// instead of the full mask.
		xml_container.setDrawMode("valueupdate");




	}

	public void close(Session session, Hashtable params,
			XMLDisplayPluginContainer xml_container)
	throws PDAppServerException {
		// Without a registered callback, closing does nothing, so setInternalMaskCallBackInterface
		// must be called for the dialog to close.
		if (mask_callback != null)
			mask_callback.onClose(session, params, xml_container);
	}



	@Override
	public void setInternalMaskCallBackInterface(
			InternalMaskCallBackInterface call_back, Session session,
			Hashtable params, XMLDisplayPluginContainer xml_container)
	throws PDAppServerException {
		mask_callback = call_back;
	}

}
