/*
 * Drives the mask for editing a report of labour and part positions, which live in the
 * FakturaDataHolder owned by the module application and are mirrored into the awList grid. show
 * builds the view: it looks up the module application and registers this mask as its Faktura
 * callback, fills the holder from the selected client and the document's model, derives defaults
 * such as tax, currency and the next report number, and writes the widgets into the XML container.
 * The save, print, close and synchronise callbacks first copy the mask values back into the holder
 * through changeReportHolderInformations, then hand over to the module application, the print mask
 * or the communication interface. State shared between calls includes clientInfo, document,
 * selectedRowId, opened and saveWasCalled. Callbacks that use myApp need show to have run first,
 * and onSelect must come before onEdit and deleteAW_Confirmed.
 */
package gallelor.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.factories.InternalStorageDataProviderFactory;
import AppServer.interface_logic.FakturaDataHolder;
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalFakturaFunctionCallbackInterface;
import AppServer.interface_logic.InternalGUIComponentInterface;
import AppServer.interface_logic.InternalMaskCallBackInterface;
import AppServer.interface_logic.InternalMaskInterface;
import AppServer.interface_logic.InternalOrderManagementCallbackInterface;
import AppServer.interface_logic.InternalOrderManagementInterface;
import AppServer.interface_logic.InternalStorageCallBackInterface;
import AppServer.interface_logic.content.InternalContentFunctionInterface;

import gallelor.application.FakturaModuleApplication;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import wow.basic.dialog.Button;
import wow.basic.dialog.InputResult;

import wuerth_auto.application.WuerthAutoApplication;

import wuerth_auto_comp.serverside.ReloadControl;
import wuerth_auto_comp.serverside.ReloadControlInfo;

/**
 * Steuerungsklasse für die AW-Reportmaske
 **/
public class Mask_awreportmaskImpl extends Mask_awreportmaskStub
        implements InternalFakturaFunctionCallbackInterface, InternalMaskInterface, InternalDocumentReceiverInterface, InternalStorageCallBackInterface, InternalOrderManagementInterface, InternalMaskCallBackInterface {

    /**
     * Grid list bound to the stub's WOW_AWReportRAMList. onFakturaDataHolderChanged empties and
     * refills it from the holder's positions, keeping each FakturaPosition as the row object so
     * that onEdit and deleteAW_Confirmed can get from a selected row id back to the position in
     * the holder.
     */
    PDAppServerRAMList awList;
    /**
     * List bound to WOW_AWReportTextRAMList; show rebuilds its entries from messages on each call,
     * so the texts follow the current message set.
     */
    PDAppServerRAMList textRAMList;
    /**
     * False until show has inserted the full mask layout once; later shows send only a value
     * update. closeAWReport sets it back, so the next show after a close draws the whole layout
     * again.
     */
    boolean opened = false;
    String standardcost = "";
    /**
     * Short description of the configured currency, set in show from the currency list's
     * CURRENCY_SDESC column and copied into the holder by fillReportHolderWithFakturaValues. It
     * keeps its previous value, empty at first, when the lookup in show finds no row.
     */
    String currency = "";
    /**
     * Currency id last passed to changeCurrency; show works with a local variable of the same name
     * and does not touch this field.
     */
    String currency_id = "";
    boolean nullFlag = false;
    /**
     * When true, the next show whose currency lookup succeeds calls changeCurrency with the
     * configured id and then clears the flag, so that conversion runs once per setting.
     */
    boolean insertRow = false;
    Hashtable svs = new Hashtable();
    // Felder für WOW
    // bekommen wir von aussen das Dokument uebergeben
    private Application.DOCUMENT document = null;

    /**
     * Message text loaded by show on each call. convertStringtoRows compares each row's unit token
     * with it, so show must have run before rows are parsed.
     */
    private String text_aw_short = "";


    /**
     * Binds the two list fields to the list objects the stub created and sets up the reload
     * control used by synchronize, keyed by this mask and the session's real session id.
     */
    public Mask_awreportmaskImpl(Session session, String maskname) throws PDAppServerException {
        super(session, maskname);
        awList = (PDAppServerRAMList) WOW_AWReportRAMList;
        textRAMList = (PDAppServerRAMList) WOW_AWReportTextRAMList;
        reloader = new ReloadControl(new ReloadControlInfo(this, RELOADER_VAR, session.realSessionID));
    }


    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Content data for the current document is shown first, and only when the application
        // offers that interface; document may still be null at this point.
        if (application instanceof InternalContentFunctionInterface) {
            ((InternalContentFunctionInterface) application).showContentData(this.getInstance(), document, 500,
                    GALLELOR_NAME, null, session, params, xmlContainer);
        }
        // The module application is looked up once per mask instance and this mask is registered
        // as its Faktura callback; dispose removes the registration again. Every other method that
        // touches myApp depends on this block having run.
        if (myApp == null) {
            myApp = (FakturaModuleApplication) application.getRegisteredModuleApplication(GALLELOR_NAME);
            myApp.addFakturaFunctionCallback(this);
        }

        // When the mask parameter for the close button carries text, both the close and the cancel
        // button take that value and are sent out; with an empty parameter neither button is sent
        // here.
        if (!"".equals(getMaskStringParam(MASKPARAM_NAME_CLOSE))) {
            button_closeBtn.setValue(getMaskStringParam(MASKPARAM_NAME_CLOSE));
            button_cancelBtn.setValue(getMaskStringParam(MASKPARAM_NAME_CLOSE));
            xmlContainer.insertValue(button_closeBtn.show(params));
            xmlContainer.insertValue(button_cancelBtn.show(params));
        }

        // The text list is emptied and gets the same four entries, ids 1 to 4, on every show.
        textRAMList.clearListRows();
        textRAMList.insertListRow(new PDAppServerListRow(1, new String[]{"1", application.getMessage(10388)},
                new String[]{"TEXT_ID", "TEXT"}));
        textRAMList.insertListRow(new PDAppServerListRow(2, new String[]{"2", application.getMessage(10389)},
                new String[]{"TEXT_ID", "TEXT"}));
        textRAMList.insertListRow(new PDAppServerListRow(3, new String[]{"3", application.getMessage(10390)},
                new String[]{"TEXT_ID", "TEXT"}));
        textRAMList.insertListRow(new PDAppServerListRow(4, new String[]{"4", application.getMessage(10391)},
                new String[]{"TEXT_ID", "TEXT"}));
        // Runs before the grid is built further down, so positions whose BASEPRICE still holds a
        // base-price id are turned into converted prices first.
        convertCurrency(session, params, xmlContainer);

        text_aw_short = application.getMessage(10096);
        // With a client, the holder takes its data and the car number field follows the "disabled"
        // state; without one, the holder keeps its earlier client fields and the field follows
        // "enabled". In both cases an empty car number in the holder keeps the field editable.
        clientInfo = application.getClientInformation(session, params, xmlContainer);
        if (clientInfo != null) {
            label_noClientSelected.setVisibleState("hidden");
            fillReportHolderFromClientInfo();
            setClientFieldsVisibleState("disabled", session, params, xmlContainer);
        } else {
            setClientFieldsVisibleState("enabled", session, params, xmlContainer);
        }

        // Runs after the car field state was set above, so that state follows the car number the
        // holder had before the document's model was read.
        if (document != null) {
            fillReportHolderFromDocument();
        }
        // The report date is reset to the current day on each show, formatted with the dd.MM.yyyy
        // pattern and the German locale.
        myApp.getFakturaDataHolder().setRc_date(getDate(Locale.GERMANY, "dd.MM.yyyy"));
        // An empty TAXPERCENT setting is replaced by "19" and written back to the configuration,
        // so later shows find it already set.
        String tax = application.getConfigurationParameter(session, "TAXPERCENT");
        if ("".equals(tax)) {
            tax = "19";
            application.setConfigurationParameter(session, "TAXPERCENT", tax);
        }
        myApp.getFakturaDataHolder().setTax(tax);
        myApp.getFakturaDataHolder().setUst_number(application.getConfigurationParameter(session, "ust_number"));


        WOW_CurrencyList.show(params);

        // The configured currency id is resolved through the currency list to its short
        // description; the id is stored in the holder even when no matching row exists.
        String currency_id = application.getConfigurationParameter(session, APP_CFG_CURRENCY);

        PDAppServerListRow curr = WOW_CurrencyList.getSavedRow(getInt(currency_id), new String[]{"CURRENCY_SDESC"});
        myApp.getFakturaDataHolder().setCurrency_id(currency_id);
        // No row, or a row without data, sends message 126 and leaves currency and the two session
        // parameters unchanged.
        if (curr == null || curr.row_data.length == 0) {
            application.sendMessage(getInstance(), application.getMessage(126), session, params, xmlContainer);
        } else {
            currency = curr.row_data[0];
            myApp.getFakturaDataHolder().setCurrencyDesc(currency);

            session.addParam("aw_report_currency", currency);
            session.addParam(STR_CURRENCY_ID, currency_id);
            if (insertRow) {
                changeCurrency(currency_id, session, params, xmlContainer);
                insertRow = false;
            }
        }

        // The document type is an int in the holder and becomes the combobox value by appending an
        // empty string.
        combobox_document_title.setValue(myApp.getFakturaDataHolder().getDocumentType() + "");
        // An empty report number is replaced by one more than the highest of the four per-type
        // counters; with counters 5, 12, 0 and 7 the proposal is "13".
        if ("".equals(myApp.getFakturaDataHolder().getInvoicenr())) {
            myApp.getFakturaDataHolder().setInvoicenr((getActualReportNumber(session) + 1) + "");
        }
        edit_number.setValue(myApp.getFakturaDataHolder().getInvoicenr());
        edit_carnumber.setValue(myApp.getFakturaDataHolder().getCarnumber());
        edit_actual_kilometer.setValue(myApp.getFakturaDataHolder().getActual_kilometer());
        memo_comment.setValue(myApp.getFakturaDataHolder().getComment());

        // Called directly so the grid is rebuilt from the holder before the labels are filled and
        // the layout is sent.
        onFakturaDataHolderChanged(myApp.getFakturaDataHolder(), session, params, xmlContainer);
        fillLabelsFromReportHolder(session, params, xmlContainer);
        // The full layout goes out on the first show only; afterwards the container is switched to
        // a value update and the widget values below replace the old ones.
        if (!opened) {
            xmlContainer.insertMask(this.getMaskLayout());
            opened = true;
        } else {
            xmlContainer.setDrawMode(DRAW_MODE_VALUEUPDATE);
        }

        // The sync button is hidden when none of the transmit functions 2, 1 and 16384 is
        // supported and enabled when any one is; onSynchronise and
        // setOrderManagmentButtonInterface test the same three codes.
        if (!CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(2,
                session, params, xmlContainer) &&
                !CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(1,
                        session, params, xmlContainer) &&
                !CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(
                        16384, session, params, xmlContainer)) {
            button_synchronise.setVisibleState("hidden");
        } else {
            button_synchronise.setVisibleState("enabled");
        }
        insertLabelsIntoXMLContainer(session, params, xmlContainer);
        xmlContainer.insertValue(label_noClientSelected.show(params));

        xmlContainer.insertValue(textRAMList.show(params));
        xmlContainer.insertValue(combobox_document_title.show(params)); // Dokumentenauswahl
        xmlContainer.insertValue(edit_number.show(params)); // Rechnungsnummer
        xmlContainer.insertValue(edit_carnumber.show(params)); // Kfz Kennzeichen
        xmlContainer.insertValue(memo_comment.show(params)); // Textfield Kommentar
        xmlContainer.insertValue(edit_actual_kilometer.show(params)); // Kilometerstand
        xmlContainer.insertValue(button_saveBtn.show(params)); // SaveBtn
        xmlContainer.insertValue(button_synchronise.show(params)); // Sync Button

        WOW_BasePriceList.show(params);

        // Edit und Löschen Buttons werden disabled, da keine Grid-Position selektiert ist.
        button_editBtn.setVisibleState("disabled");
        button_deleteBtn.setVisibleState("disabled");
        xmlContainer.insertValue(button_editBtn.show(params));
        xmlContainer.insertValue(button_deleteBtn.show(params));


        /* Währungsauswahl */
        xmlContainer.insertValue(WOW_CurrencyList.show(params));

        // When containsKammData is set, the calculation type ends as the AWCALCTYPE setting,
        // default "1", in both branches; the session value only decides whether the old session
        // entry is removed first. onSelectBondValueCalculation runs with the checkbox as it stood
        // before, and the checkbox and a second recalculation then follow the setting: "2" ticks
        // it, anything else clears it.
        if (myApp.getFakturaDataHolder().containsKammData) {
            String calculationtype = session.getStringParam(STR_BOND_CALC_TYPE); // remember vom vorherigen SessionParam
            if (calculationtype == null || "".equals(calculationtype)) {
                calculationtype = application.getConfigurationParameter(session, APP_CFG_AWCALCTYPE, "1"); // default
                onSelectBondValueCalculation(session, params, xmlContainer);
            } else {
                session.rmvParam(STR_BOND_CALC_TYPE);
                onSelectBondValueCalculation(session, params, xmlContainer);
                calculationtype = application.getConfigurationParameter(session, APP_CFG_AWCALCTYPE, "1"); // default
            }
            if (calculationtype.equals("2")) {
                checkbox_bondValues.setValue("1");
                myApp.notifyFakturaDataHolderRecalculate("2", session, params, xmlContainer);
            } else {
                checkbox_bondValues.setValue("0");
                myApp.notifyFakturaDataHolderRecalculate("1", session, params, xmlContainer);
            }
            // The chosen type is stored back in the session, so the next show takes the branch
            // that removes it first.
            session.addParam(STR_BOND_CALC_TYPE, calculationtype);
        } else {
            // Without that data the checkbox is hidden and no recalculation is requested here.
            checkbox_bondValues.setVisibleState("hidden");
            xmlContainer.insertValue(checkbox_bondValues.show(params));
        }
        xmlContainer.insertValue(checkbox_bondValues.show(params));

    }



    /**
     * Callbackmethode des Dataholders, wenn die Daten in diesem geändert wurden
     *
     * @param dataHolder       DataHolder mit den neuen Daten
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onFakturaDataHolderChanged(FakturaDataHolder dataHolder, Session session, Hashtable params, XMLDisplayPluginContainer
            xmlDisplayPlugin) throws PDAppServerException {
        // Rebuilds the grid from scratch: each row id is the position's ID, the columns are filled
        // in alphabetical field-name order, and the position object itself is attached to the row.
        // An empty position array leaves an empty grid.
        awList.clearListRows();
        FakturaDataHolder.FakturaPosition[] rows = dataHolder.getFakturaPositions();
        for (int i = 0; i < rows.length; i++) {
            awList.insertListRow(new PDAppServerListRow(rows[i].ID, new String[]{
                    rows[i].AMOUNT, rows[i].AW, rows[i].AW_BASE, rows[i].BASEPRICE, rows[i].BASEPRICE_SDESC, rows[i].DESC, rows[i].DETAILS,
                    rows[i].MAIN_DESC, rows[i].MAIN_NUMBER, rows[i].NUMBER, rows[i].OPERATION, rows[i].PARENT_DESC, rows[i].PARENT_NUMBER,
                    rows[i].POSITION, rows[i].QUANTITYUNIT, rows[i].SINGLEPRICE
            }, new String[]{
                    "AMOUNT", "AW", "AW_BASE", "BASEPRICE", "BASEPRICE_SDESC", "DESC", "DETAILS", "MAIN_DESC", "MAIN_NUMBER",
                    "NUMBER", "OPERATION", "PARENT_DESC", "PARENT_NUMBER", "POSITION", "QUANTITYUNIT", "SINGLEPRICE"
            }, rows[i]));
        }
        // The grid selection is reset, so edit and delete stay disabled until onSelect runs again;
        // selectedRowId keeps its old value.
        list_awgrid.setValue("0");

        button_deleteBtn.setVisibleState("disabled");
        button_editBtn.setVisibleState("disabled");
        xmlDisplayPlugin.insertValue(button_deleteBtn.show(params));
        xmlDisplayPlugin.insertValue(button_editBtn.show(params));
        xmlDisplayPlugin.insertValue(awList.show(params));

        xmlDisplayPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);
    }


    /**
     * Methode wird aufgerufen um einen neuen Kunden in das Lager-System einzutragen
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onNewClient(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        saveWasCalled = false;
        try {
            // Opens the client detail mask with this mask as its callback target and no client
            // preselected.
            InternalStorageDataProviderFactory factory = new InternalStorageDataProviderFactory(application, session, params, xmlDisplayPlugin);
            factory.showClientDetailInformationMask(this.getInstance(), this, null, session, params,
                    xmlDisplayPlugin);
        } catch (Exception e) {
        }
    }


    /**
     * Callback Aufruf, wenn der Speicherdialog erfolgreich beendet wurde
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onSaveResultSuccess(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        // The message answers a save; a client entered in the detail mask sends none. The client
        // data is refreshed either way.
        if (saveWasCalled) {
            application.sendMessage(getInstance(), application.getMessage(129), session, params, xmlDisplayPlugin);
        }
        onNewClientInformation(session, params, xmlDisplayPlugin);
    }


    /**
     * Callback Aufruf, wenn der Speicherdialog mit einem Fehler beendet wurde
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onSaveResultError(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        // Sends message 130 only when the failed result answers a save; the client data and labels
        // are refreshed either way, as in onSaveResultSuccess.
        if (saveWasCalled) {
            application.sendMessage(getInstance(), application.getMessage(130), session, params, xmlDisplayPlugin);
        }
        onNewClientInformation(session, params, xmlDisplayPlugin);
    }


    /**
     * Callback Aufruf, wenn der Speicherdialog abgebrochen wurde
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onSaveResultCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
    }


    /**
     * Updatefunktion für das Mask-Layout, wenn ein neuer Kunde eingefügt wurde oder ein anderer
     * ausgesucht wurde
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    private void onNewClientInformation(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        // Reloads the client from the application rather than from a parameter. With no client,
        // fillReportHolderFromClientInfo empties the holder's client fields and the labels show
        // placeholders; the no-client label is hidden in every case.
        clientInfo = application.getClientInformation(session, params, xmlDisplayPlugin);
        label_noClientSelected.setVisibleState("hidden");
        fillReportHolderFromClientInfo();
        fillLabelsFromReportHolder(session, params, xmlDisplayPlugin);
        // Unlike onClientSelected, the car number field is left editable here, since "enabled" is
        // passed whatever the holder holds.
        setClientFieldsVisibleState("enabled", session, params, xmlDisplayPlugin);
        insertLabelsIntoXMLContainer(session, params, xmlDisplayPlugin);
        xmlDisplayPlugin.insertValue(label_noClientSelected.show(params));
        xmlDisplayPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);
    }


    /**
     * Callback wenn ein neuer Kunde ausgewählt wird
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onSelectClient(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {

        try {
            // Opens the client search mask, passing this mask as its callback target.
            InternalStorageDataProviderFactory factory = new InternalStorageDataProviderFactory(application, session, params, xmlDisplayPlugin);
            factory.showClientSearchMask(this.getInstance(), this, session, params, xmlDisplayPlugin);
        } catch (Exception e) {
        }
    }


    /**
     * Callback wenn ein neuer Kunde ausgewählt wurde
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onClientSelected(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        // Same refresh as onNewClientInformation, except that the car number field is disabled
        // when the holder already has a car number.
        clientInfo = application.getClientInformation(session, params, xmlDisplayPlugin);

        label_noClientSelected.setVisibleState("hidden");
        fillReportHolderFromClientInfo();
        fillLabelsFromReportHolder(session, params, xmlDisplayPlugin);
        setClientFieldsVisibleState("disabled", session, params, xmlDisplayPlugin);
        insertLabelsIntoXMLContainer(session, params, xmlDisplayPlugin);
        xmlDisplayPlugin.insertValue(label_noClientSelected.show(params));

        xmlDisplayPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);

    }


    /**
     * Callback wenn das Client-Search-Fenster geschlossen wurde
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws PDAppServerException bei Fehlern
     */
    public void onCloseClientSelectMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
    }


    /**
     * Callback-Funktion wenn eine Grid-Position (AW) gelöscht werden soll
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void deleteAW(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        // Asks a yes/no question with message 39; the callback name is this instance's name plus
        // ".deleteAW_Confirmed", so a confirmation is routed to deleteAW_Confirmed on this mask.
        // The application is cast to its concrete class to reach the dialog call.
        try {
            ((WuerthAutoApplication) application).callYesNoDialog(application.getMessage(39),
                    this.getInstance() + ".deleteAW_Confirmed", "", session, params, xmlDisplayPlugin);
        } catch (Exception e) {
        }
    }


    /**
     * Zweite Callbackfunktion für deleteAW() um zu überprüfen, ob das Löschen der Position gewollt ist
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void deleteAW_Confirmed(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        // Looks up the row chosen by the last onSelect and removes its attached position from the
        // holder. The delete button is enabled only by onSelect, so the stored row id names a grid
        // row when this runs.
        PDAppServerListRow row = awList.getSavedRow(getInt(selectedRowId));
        myApp.getFakturaDataHolder().removeFakturaPosition((FakturaDataHolder.FakturaPosition) row.object);
        // A ticked checkbox means calculation type "2", otherwise "1";
        // onSelectBondValueCalculation uses the same mapping and fillReportHolderWithFakturaValues
        // writes it to the configuration.
        if ("1".equals(checkbox_bondValues.getValue())) {
            myApp.notifyFakturaDataHolderRecalculate("2", session, params, xmlDisplayPlugin);
        } else {
            myApp.notifyFakturaDataHolderRecalculate("1", session, params, xmlDisplayPlugin);
        }
        // The change is announced through the module application, with which show registered this
        // mask as a Faktura callback, rather than by rebuilding the grid directly.
        myApp.notifyFakturaDataHolderChanged(session, params, xmlDisplayPlugin);
        xmlDisplayPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);
    }


    /**
     * Two-decimal pattern for grid prices; it formats with the default locale's symbols, so 15.5
     * becomes "15.50" or "15,50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Callback für den Drucken-Button. Druckt einen Report nach den aktuellen Daten
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void printAWReport(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        // Printing needs a selected client. The holder is brought up to date from the mask first,
        // then the print mask is opened at position -100,-100 with size 10 by 10.
        if (clientInfo != null) {
            // Methode die alle externen Faktura-Properties setzt
      svs.clear();
      changeReportHolderInformations(session, params, xmlDisplayPlugin);
      PDMaskEquivalent mask =
          application.getMask(session, "gallelor.masks.Mask_awreportprintmaskImpl", "awreportprintmask");
      mask.showMaskWindow(-100, -100, 10, 10, false, false, false, false, false, false, false, 0, session, params, xmlDisplayPlugin);
    } else {
            // Without a client only message 11037 is sent, the same one onSave uses.
            application.sendMessage(this.getInstance(), application.getMessage(11037), session, params, xmlDisplayPlugin);
            xmlDisplayPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);
        }
    }


    /**
     * Callback für den Schließen-Button. Schließt die Maske ohne zu speichern
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void closeAWReport(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        // Resetting opened makes the next show insert the full layout again. The mask values still
        // go into the holder, and the car fields into the document model, before the owner's
        // callback runs; no storage save is started.
        opened = false;
        changeReportHolderInformations(session, params, xmlDisplayPlugin);
        // callBack is set through setInternalMaskCallBackInterface; without one the close ends
        // here.
        if (callBack != null) {
            callBack.onClose(session, params, xmlDisplayPlugin);
        }
    }


    /**
     * Add/edit mask opened last by showAddPartsManual; onClose closes it when set.
     */
    Mask_awreport_addpartsmanualImpl addPartsMask = null;

    /**
     * Callback für den Hinzefügen-Button. Zeichnet die Eintragsmaske für manuelle Parts resp. Labours
     *
     * @param session          Session
     * @param params           Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onAddPartsManual(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        // A null position asks the add mask for a new entry; onEdit passes the selected position
        // instead.
        showAddPartsManual(null, session, params, xmlDisplayPlugin);
    }


    /**
     * Fetches the add/edit mask from the application on each call, makes this mask its callback,
     * hands it the position and shows it inside this mask at -1,-1 with size 580 by 420. The
     * position is assigned before the window is shown.
     */
    private void showAddPartsManual(FakturaDataHolder.FakturaPosition position, Session session, Hashtable params,
                                    XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        addPartsMask = (Mask_awreport_addpartsmanualImpl) application
                .getMask(session, "gallelor.masks.Mask_awreport_addpartsmanualImpl", "awreport_addpartsmanual");
        addPartsMask.setInternalMaskCallBackInterface(this, session, params, xmlDisplayPlugin);
        addPartsMask.position = position;
        addPartsMask.showInternalMaskWindow(getInstance(),-1,-1,580,420,session,params,xmlDisplayPlugin);
    }


    private boolean editflag = false;
    /**
     * Callback für den Edit-Button. Zeichnet die Eintragsmaske für manuelle Parts resp. Labours mit den Daten der ausgewählten Position
     *
     * @param session Session
     * @param params  Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onEdit(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {

        // selectedRowId is the row id from the last onSelect. The position to edit is taken from the
        // row object.
        PDAppServerListRow row = awList.getSavedRow(getInt(selectedRowId), new String[]{"POSITION", "AMOUNT", "DESC", "AW",
                "AW_BASE", "DETAILS", "BASEPRICE", "SINGLEPRICE", "QUANTITYUNIT", "BASEPRICE_SDESC", "MAIN_NUMBER",
                "MAIN_DESC", "PARENT_NUMBER", "PARENT_DESC", "NUMBER", "OPERATION"});

        // Only row.object is used, so the field list above does not change which position is
        // passed on.
        showAddPartsManual((FakturaDataHolder.FakturaPosition) row.object, session, params, xmlDisplayPlugin);
    }

    /**
     * Grid value at the last onSelect, a row id as text, parsed with getInt by onEdit and
     * deleteAW_Confirmed. A grid rebuild resets the grid's value but not this field.
     */
    String selectedRowId = "";

    /**
     * Callback für das Auswählen einer Grid-Position
     *
     * @param session Session
     * @param params  Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onSelect(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        // Edit and delete are enabled because a row is now selected; show and
        // onFakturaDataHolderChanged disable them again.
        selectedRowId = list_awgrid.getValue();
        button_editBtn.setVisibleState("enabled");
        button_deleteBtn.setVisibleState("enabled");
        xmlDisplayPlugin.insertValue(button_editBtn.show(params));
        xmlDisplayPlugin.insertValue(button_deleteBtn.show(params));
        xmlDisplayPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);
    }


    /**
     * Callback für den Synchronisieren-Button. Stellt ein Labour-Info und ein Part-Info Objekt zusammen
     * und ruft die Schnittstellenfunktionen auf
     *
     * @param session Session
     * @param params  Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onSynchronise(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        // When none of the three functions is supported the method does nothing, matching the
        // hidden sync button in show.
        boolean transmit_labours = CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(
                2, session, params, xmlDisplayPlugin);
        boolean transmit_parts = CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(
                1, session, params, xmlDisplayPlugin);
        boolean transmit_repairtimes = CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(
                16384, session, params, xmlDisplayPlugin);

        if (transmit_labours || transmit_parts || transmit_repairtimes) {

            // Mask values go into the holder, and the car fields into the document model, before
            // anything is read or sent.
            changeReportHolderInformations(session, params, xmlDisplayPlugin);
            Vector vec_labours = new Vector();
            Vector vec_parts = new Vector();

            // daten aus Liste holen
            PDAppServerListRow[] rows = awList.getBlockDataByIndex(0, -1, new String[]{"POSITION", "AMOUNT", "DESC", "AW",
                    "AW_BASE", "DETAILS", "BASEPRICE", "SINGLEPRICE", "QUANTITYUNIT", "BASEPRICE_SDESC", "MAIN_NUMBER",
                    "MAIN_DESC", "PARENT_NUMBER", "PARENT_DESC", "NUMBER", "OPERATION"});
            // The requested field list follows the AW_INDEX_* constants, so row_data[AW_INDEX_...]
            // below addresses the named column. With no rows no repair-time info is built, and the
            // labour and part arrays below come out empty.
            if (rows != null) {
                // Reuses the application's repair-time info when there is one, otherwise starts a
                // new one stamped with the current time; its entries are then cleared and replaced
                // by one entry per grid row, in grid order.
                CommunicationInterfaceApplication.REPAIR_TIME_INFO rtInfo = application.getRepairTimeInformation(session, params, xmlDisplayPlugin);
                if (rtInfo == null) {
                    rtInfo = new CommunicationInterfaceApplication.REPAIR_TIME_INFO();
                    rtInfo.DATE = System.currentTimeMillis();
                }
                rtInfo.removeRepairTimeEntries();
                CommunicationInterfaceApplication.REPAIR_TIME_INFO.REPAIR_TIME_ENTRY[] entries =
                        new CommunicationInterfaceApplication.REPAIR_TIME_INFO.REPAIR_TIME_ENTRY[rows.length];
                for (int i = 0; i < rows.length; i++) {
                    entries[i] = fillRepairTimeEntry(rows[i], session, params, xmlDisplayPlugin);

                    // Suche alle arbeiten und setze sie in den Vektor
                    // Stringarray
                    String[] value = new String[rows[i].row_data.length];
                    // Copies the row data into a separate array, so each vector holds its own
                    // String[].
                    for (int j = 0; j < rows[i].row_data.length; j++) {
                        value[j] = rows[i].row_data[j];
                    }
                    // A row counts as labour when its AW column is non-empty, otherwise as a part.
                    // fillRepairTimeEntry uses the same test to pick the entry type.
                    if (rows[i].row_data[AW_INDEX_AW] != null && !"".equals(rows[i].row_data[AW_INDEX_AW])) {
                        vec_labours.addElement(value);
                    } else {
                        vec_parts.addElement(value);
                    }
                }
                // The finished info is stored with the application and also set on
                // CommunicationInterfaceApplication for the transmit call below.
                rtInfo.setRepairTimeEntries(entries);
                application.setRepairTimeInformation(rtInfo, session, params, xmlDisplayPlugin);
                CommunicationInterfaceApplication.setRepairTimeInfo(rtInfo);
            }

            // Labours dem DataProvider mitgeben
            if (transmit_labours) {
                // One LABOUR_INFO per labour row, in the order the rows had in the grid.
                CommunicationInterfaceApplication.LABOUR_INFO[] labour_infos = new CommunicationInterfaceApplication.LABOUR_INFO[vec_labours.size()];
                for (int i = 0; i < vec_labours.size(); i++) {
                    CommunicationInterfaceApplication.LABOUR_INFO labour_info = new CommunicationInterfaceApplication.LABOUR_INFO();
                    String[] values = (String[]) vec_labours.get(i);

                    // Defaults for values that fail to parse: time 0, price 0, base 1 and the
                    // derived value 0; a failure keeps whatever was parsed before it. A base of 0
                    // raises no exception, because dividing a double by 0 yields Infinity, or NaN
                    // when the time is 0 as well.
                    double _aw_time = 0;
                    double _aw_price = 0;
                    int _aw_base = 1;
                    double _aw_div = 0;
                    try {
                        _aw_time = getDouble(values[AW_INDEX_AW]);
                        _aw_price = getDouble(values[AW_INDEX_BASEPRICE]);
                        _aw_base = getInt(values[AW_INDEX_AWBASE], 1);
                        _aw_div = _aw_time / _aw_base;
                                            } catch (Exception e) {
                    }

                    // The other fields pass through as text, and the details go in as the only
                    // additional info.
                    labour_info.POSITION = values[AW_INDEX_POSITION];
                    labour_info.AMOUNT = values[AW_INDEX_AMOUNT];
                    labour_info.DESC = values[AW_INDEX_DESC];
                    labour_info.AW = values[AW_INDEX_AW];
                    labour_info.AW_BASE = values[AW_INDEX_AWBASE];
                    labour_info.setAdditionalInfos(new String[]{values[AW_INDEX_DETAILS]});
                    // BASE_PRICE gets the labour total rather than the rate: time divided by base,
                    // times rate. With AW "5", AW_BASE "10" and rate "80" this is 0.5 × 80, sent
                    // as "40.0".
                    labour_info.BASE_PRICE = _aw_div*_aw_price+"";
                    labour_info.SINGLE_PRICE = values[AW_INDEX_SINGLEPRICE];
                    labour_info.QUANTITY_UNIT = values[AW_INDEX_QUANTITYUNIT];
                    labour_info.BASE_PRICE_DESC = values[AW_INDEX_BASEPRICE_SDESC];
                    labour_infos[i] = labour_info;
                }
                CommunicationInterfaceApplication.setLabourInfos(labour_infos);
            }
            // Parts dem DataProvider mitgeben
            if (transmit_parts) {
                // One PART_INFO per part row, in grid order; only quantity, description, details
                // and single price are passed.
                CommunicationInterfaceApplication.PART_INFO[] part_infos = new CommunicationInterfaceApplication.PART_INFO[vec_parts.size()];
                for (int i = 0; i < vec_parts.size(); i++) {
                    CommunicationInterfaceApplication.PART_INFO part_info = new CommunicationInterfaceApplication.PART_INFO();
                    String[] values = (String[]) vec_parts.get(i);
                    // The quantity is a whole number: an amount like "1.5" is rounded, an empty one
                    // gives 0.
                    part_info.QUAN = (int) Math.round(getDouble(values[AW_INDEX_AMOUNT]));
                    part_info.DESC = values[AW_INDEX_DESC];
                    part_info.REMARK = values[AW_INDEX_DETAILS];
                    part_info.SALES_PRICE = values[AW_INDEX_SINGLEPRICE];
                    part_infos[i] = part_info;
                }
                CommunicationInterfaceApplication.setPartInfos(part_infos);
            }
            //aktuelles Doc mitgeben
            CommunicationInterfaceApplication.setDocument(document);
            // Starts the transmit call after the document was handed over; the two callback names
            // route its outcome to onCommunicationSuccess or onCommunicationError on this mask.
            CommunicationInterfaceApplication.callCommunicationInterfaceTransmitFunctions(16387,
                    this.getInstance() + ".onCommunicationSuccess", this.getInstance() + ".onCommunicationError", session, params,
                    xmlDisplayPlugin);
        }
    }

    /**
     * Callback für den Speichern-Button. Fragt bei einem bereits gespeicherten Dokument nach,
     * ob es überschrieben oder neu gespeichert werden soll
     *
     * @param session Session
     * @param params  Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        // Saving needs a client; without one message 11037 is sent. With storage info from an
        // earlier save the user chooses between override, save as new and cancel; without it the
        // data is saved as a new document straight away.
        if (clientInfo != null) {
            if (myApp.getMyStorageInfo() != null) {
                String html = "<HTML><BODY>" +
                        application.getMessage(131) +
                        "</BODY></HTML>";
                application.showMaskDialog(this.getInstance(), true, true, html,  null,null,
                        new Button(application.getLabel("#override#")),
                        new Button(application.getLabel("#savenew#")),
                        new Button(application.getLabel("#cancel#")),
                        this.getInstance() + ".dialogCallBackSaveQuestion", session, params, xmlDisplayPlugin);
            } else {
                save(false, session, params, xmlDisplayPlugin);
            }
        } else {
            application.sendMessage(this.getInstance(), application.getMessage(11037), session, params, xmlDisplayPlugin);
            xmlDisplayPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);
        }
    }


    public void dialogCallBackSaveQuestion(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        // Input 2 overrides and input 3 saves as new; any other input, cancel included, does
        // nothing.
        InputResult result = application.getDialogInputResult();
        if (result.input == 2) {
            onOverride(session, params, xmlDisplayPlugin);
        } else if (result.input == 3) {
            onSaveNew(session, params, xmlDisplayPlugin);
        }
    }


    /**
     * (Dialog: Neu speichern) Rückgabe der Speicherabfrage. Speichert die Daten als neues Dokument
     *
     * @param session Session
     * @param params  Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onSaveNew(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        save(false, session, params, xmlDisplayPlugin);
    }


    /**
     * (Dialog: Überschreiben) Rückgabe der Speicherabfrage. Speichert die Daten, und überschreibt das vorherige Dokument
     *
     * @param session Session
     * @param params  Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onOverride(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        save(true, session, params, xmlDisplayPlugin);
    }


    /**
     * Speichert die aktuellen Daten
     *
     * @param override Werden die Daten sicher "überschrieben"?
     * @param session  Session
     * @param params   Parameter
     * @param xmlDisplayPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void save(boolean override, Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {

        // The save-result callbacks send their message only while this is set; onNewClient resets
        // it, so a client entered later answers no save message.
        saveWasCalled = true;
        // The check compares against the highest counter across all four types, so a new document
        // needs a number above every one of them. With counters 5, 12, 0 and 7, entering "12"
        // sends message 11333 and saves nothing, while "13" goes on. An empty field, or one that
        // parses to 0, skips the check.
        int lastReportNumber = getActualReportNumber(session);
        String s_reportNumber = edit_number.getValue();
        if (!"".equals(s_reportNumber) && getInt(s_reportNumber) != 0) {
            int reportNumber = getInt(s_reportNumber);
            if (reportNumber <= lastReportNumber && !override) {
                application.sendMessage(this.getInstance(), application.getMessage(11333), session, params, xmlDisplayPlugin);
                return;
            } else {
                // The parsed number replaces the typed text before it goes into the holder.
                s_reportNumber = reportNumber + "";
            }
        }
        // The holder takes the mask's values, the chosen document type among them, before that
        // type names the counter FAKTUR_<type> that is stored.
        changeReportHolderInformations(session, params, xmlDisplayPlugin);

        // An override keeps the number the mask gave the holder and leaves the counter untouched;
        // a new save writes the checked number and stores it as the counter for the current
        // document type.
        if (!override) {
            myApp.getFakturaDataHolder().setInvoicenr(s_reportNumber);
            saveNewReportNumber(session);
        }

        try {
            // Types 1 to 4 each have their own store call; for any other type nothing is stored,
            // yet the storage info is still refreshed and the car field disabled.
            if (myApp.getFakturaDataHolder().getDocumentType() == 1) {
                myApp.saveCostEstimateDataToStorageModule(override, this.getInstance(), document, this, session, params, xmlDisplayPlugin);
            } else if (myApp.getFakturaDataHolder().getDocumentType() == 2) {
                myApp.saveOrderDataToStorageModule(override, this.getInstance(), document, this, session, params, xmlDisplayPlugin);
            } else if (myApp.getFakturaDataHolder().getDocumentType() == 3) {
                myApp.saveInvoiceDataToStorageModule(override, this.getInstance(), document, this, session, params, xmlDisplayPlugin);
            } else if (myApp.getFakturaDataHolder().getDocumentType() == 4) {
                myApp.saveSupplierOrderDataToStorageModule(override, this.getInstance(), document, this, session,
                        params, xmlDisplayPlugin);
            }
            // Keeping the storage info makes the next onSave offer override or save as new.
            myApp.setMyStorageInfo(application.getStorageInformation(session, params, xmlDisplayPlugin));
            setClientFieldsVisibleState("disabled", session, params, xmlDisplayPlugin);
        } catch (Exception ex) {
            // On failure the storage info is dropped, so the next onSave saves as new, and the
            // holder's number and the current type's counter are set to the highest counter read
            // before the save.
            myApp.setMyStorageInfo(null);
            myApp.getFakturaDataHolder().setInvoicenr(lastReportNumber+"");
            saveNewReportNumber(session);
        }
        xmlDisplayPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);
    }


    public void onLoad(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
    }



    /**
     * Callback-Funktion, wenn ein neuer Dokumententyp ausgewählt wurde
     *
     * @param session      Session
     * @param params       Parameter
     * @param outputPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onSelectDocumentTitle(Session session, Hashtable params, XMLDisplayPluginContainer outputPlugin) throws PDAppServerException {
        // Choosing the type the holder already has restores its number; any other type proposes
        // one more than the highest counter. The holder's type changes only when the mask values
        // are copied in, as on save.
        int titleID = getInt(combobox_document_title.getValue());
        if (myApp.getFakturaDataHolder().getDocumentType() == titleID) {
            edit_number.setValue(myApp.getFakturaDataHolder().getInvoicenr());
        } else {
            edit_number.setValue((getActualReportNumber(session) + 1) + "");
        }
        outputPlugin.insertValue(edit_number.show(params));
        outputPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);
    }

    /**
     * rechnet BaseCost in andere Währung um
     *
     * @param session     Session
     * @param params      Parameter
     * @param outputPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    private void convertCurrency(Session session, Hashtable params, XMLDisplayPluginContainer outputPlugin)
            throws PDAppServerException {

        // Reads the standard currency id from the configuration; both lists are drawn first so
        // their rows can be looked up below.
        String standard_currency = application.getConfigurationParameter(session, APP_CFG_CURRENCY);

        // Die Listen müssen auf jeden fall vorher gezeichnet werden
        WOW_BasePriceList.show(params);
        WOW_CurrencyList.show(params);

        // es soll nur der Basecost (Kosten in der Kalkulation) umgerechnet werden
        String baseprice = "";
        double factor = 1;
        FakturaDataHolder.FakturaPosition[] positions = myApp.getFakturaDataHolder().getFakturaPositions();
        if (positions == null)
            return;

        for (int i = 0; i < positions.length; i++) {
            baseprice = positions[i].BASEPRICE;
            // A non-empty BASEPRICE without '.' or ',' is treated as a base-price list id. A
            // converted value such as "25.0" contains a '.', so a later show leaves it as it is.
            if (!"".equals(baseprice) && baseprice.indexOf('.') == -1 && baseprice.indexOf(',') == -1) {
                // es existieren keine Dezimalstellen, somit kommen wir von einem Eintrag mit Währungsauswahl
                PDAppServerListRow costRow = WOW_BasePriceList.getSavedRow(getInt(positions[i].BASEPRICE), new String[]{"BASEPRICE_COST",
                        "BASEPRICE_CURRENCY", "BASEPRICE_SDESC"});
                // Positions whose id has no row, or an empty row, keep their BASEPRICE text.
                if (costRow != null && costRow.row_data.length != 0) {
                    String curr_old = WOW_CurrencyList.getSavedRow(getInt(standard_currency),
                            new String[]{"CURRENCY_FACTOR"}).row_data[0];
                    String curr_new = WOW_CurrencyList.getSavedRow(getInt(costRow.row_data[1]), new String[]{"CURRENCY_FACTOR"}).row_data[0];
                    // The factor is the standard currency's factor over the price currency's
                    // factor: with 1.0 and 2.0 a cost of 50 becomes 25.0, and the short
                    // description comes from the same base-price row.
                    factor = getDouble(curr_old) / getDouble(curr_new);
                    positions[i].BASEPRICE = (getDouble(costRow.row_data[0]) * factor) + "";
                    positions[i].BASEPRICE_SDESC = costRow.row_data[2];
                }
            }
        }
        // The array was changed in place; removing and reinserting it hands the converted
        // positions back to the holder. A null array returns earlier and leaves the holder as it
        // was.
        myApp.getFakturaDataHolder().removeFakturaPositions();
        myApp.getFakturaDataHolder().insertFakturaPositions(positions);

    }


    private void changeCurrency(String currency_id, Session session, Hashtable params, XMLDisplayPluginContainer outputPlugin)
            throws PDAppServerException {

        // The old currency is the holder's currency id, or the configured one when the holder has
        // none.
        this.currency_id = currency_id;
        String currency_old = "";

        Object obj = myApp.getFakturaDataHolder().getCurrency_id();
        if (obj != null) {
            currency_old = obj + "";
        } else {
            currency_old = application.getConfigurationParameter(session, APP_CFG_CURRENCY);
        }
        PDAppServerListRow currRow_old = WOW_CurrencyList.getSavedRow(getInt(currency_old), new String[]{"CURRENCY_FACTOR"});
        PDAppServerListRow currRow_new = WOW_CurrencyList.getSavedRow(getInt(currency_id), new String[]{"CURRENCY_FACTOR"});
        double old_factor = getDouble(currRow_old.row_data[0]);
        double new_factor = getDouble(currRow_new.row_data[0]);
        // The factor stored in the holder is the new factor over the old one, so 1.5 over 1.0
        // gives 1.5; awgrid_convertVirtualListRow multiplies column 5 by it.
        double factor = new_factor / old_factor;

        myApp.getFakturaDataHolder().setCurrency_factor_rc(factor + "");
        outputPlugin.insertValue(awList.show(params));

        outputPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);

    }



    /**
     * rechnet den Preis einer Grid-Zeile in die gewählte Währung um
     *
     * @param listRow Row (aktuelle Row)
     * @return umgerechnete Row
     */
    protected PDAppServerListRow awgrid_convertVirtualListRow(PDAppServerListRow listRow) {

        // Builds a row with the same id, data and field names, then replaces column 5 with that
        // value times the holder's currency factor, formatted by df.
        PDAppServerListRow newListRow = new PDAppServerListRow(listRow.row_id, listRow.row_data, listRow.fieldnames);
        double factor = getDouble(myApp.getFakturaDataHolder().getCurrency_factor_rc() + "");
        if (factor == 0) {
            factor = 1.0; // ungesetzter Faktor, Preis bleibt unverändert
        }
        // With column 5 at "10" and a factor of 1.5 the result is "15.00", or "15,00" depending on
        // df's locale.
        newListRow.row_data[5] = df.format(getDouble(listRow.row_data[5]) * factor);
        return newListRow;
    }


    /**
     * konvertiert ein PDAppServerListRow in ein String
     *
     * @param rows PDAppServerListRow welches in ein String konvertiert werden soll
     * @return String welches aus dem  PDAppServerListRow geworden ist
     */
    public String convertRowstoString(PDAppServerListRow[] rows) {

        // Writes each field as a space, the value and '{', and closes each row with '}'; a row
        // holding "1" and "Oil" gives " 1{ Oil{}". An empty array gives an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < rows.length; i++) {

          for(int j=0;j< rows[i].row_data.length;j++) {
            buffer.append(" ").append(rows[i].row_data[j]).append("{");
          }
          buffer.append("}");


      }
        return buffer.toString();


    }

    /**
     * konvertiert ein String in einen PDAppServerListRow
     *
     * @param data String welches in ein PDAppServerListRow konvertiert werden soll
     * @param session Session
     * @return PDAppServerListRow welches aus dem String geworden ist
     */

    public PDAppServerListRow[] convertStringtoRows(String data, Session session) {
      String[] fields =
          new String[] {"POSITION", "AMOUNT", "DESC", "AW", "AW_BASE", "DETAILS", "BASEPRICE", "SINGLEPRICE", "QUANTITYUNIT",
              "BASEPRICE_SDESC", "MAIN_NUMBER", "MAIN_DESC", "PARENT_NUMBER", "PARENT_DESC", "NUMBER", "OPERATION"};
        // Splitting on '}' gives one token per row; StringTokenizer drops empty tokens, so a
        // trailing '}' adds no row and an empty string gives an empty array.
        StringTokenizer token = new StringTokenizer(data, "}");
        PDAppServerListRow[] rows = new PDAppServerListRow[token.countTokens()];
        int count = token.countTokens();
        for (int i = 0; i < count; i++) {
            // Each row needs at least eight '{'-separated fields in this order: position,
            // description (optionally "\r\n" then details), amount or AW, AW base, unit text, the
            // value for AW_INDEX_BASEPRICE_SDESC, hourly rate, single price. Fewer fields raise
            // NoSuchElementException. StringTokenizer drops an empty field between two '{' and
            // shifts everything after it, so each field must hold at least one character, such as
            // the space convertRowstoString writes.
            StringTokenizer tok = new StringTokenizer(token.nextToken(), "{");
            String[] toks = fillArrayWithEmptyStrings(new String[fields.length]);
            toks[AW_INDEX_POSITION] = tok.nextToken().trim();
            String desc_details = tok.nextToken().trim();
            // The description is split at the first "\r\n": "Oil change\r\nwith filter" gives DESC
            // "Oil change" and DETAILS "with filter".
            int j = desc_details.indexOf("\r\n");
            if (j != -1) {
                toks[AW_INDEX_DESC] = desc_details.substring(0, j);
                toks[AW_INDEX_DETAILS] = desc_details.substring(j + 2);
            } else {
                toks[AW_INDEX_DESC] = desc_details;
                toks[AW_INDEX_DETAILS] = "";
            }
            String amount_aw = tok.nextToken().trim();
            String awbase = tok.nextToken().trim();
            // An empty AW base marks a part: the third field is its amount and AW stays empty.
            // Otherwise the row is labour with amount "1", the third field as AW and the fourth as
            // AW base, so " 12" and " 10" give AW "12" and AW_BASE "10".
            if ("".equals(awbase)) {
                toks[AW_INDEX_AMOUNT] = amount_aw;
                toks[AW_INDEX_AW] = "";
                toks[AW_INDEX_AWBASE] = "";
            } else {
                toks[AW_INDEX_AMOUNT] = "1";
                toks[AW_INDEX_AW] = amount_aw;
                toks[AW_INDEX_AWBASE] = awbase;
            }

            String aw_st = tok.nextToken().trim();
            // A unit text equal to text_aw_short gives quantity unit "1", any other text "2".
            if (text_aw_short.equals(aw_st)) {
                toks[AW_INDEX_QUANTITYUNIT] = "1";
            } else {
                toks[AW_INDEX_QUANTITYUNIT] = "2";
            }

            String baseprice_sdesc = tok.nextToken().trim();
            String unitprice = tok.nextToken().trim(); // Stundensatz
          String price = tok.nextToken().trim(); // EP
            // The hourly rate goes to BASEPRICE and the unit price to SINGLEPRICE. The value
            // before them goes to index 9 (AW_INDEX_BASEPRICE_SDESC).
            toks[AW_INDEX_BASEPRICE] = unitprice;
          toks[AW_INDEX_SINGLEPRICE] = price;
            toks[AW_INDEX_BASEPRICE_SDESC] = baseprice_sdesc;

            // Row ids are numbered from 1 in string order; columns not set above stay empty
            // strings.
            rows[i] = new PDAppServerListRow(i + 1, toks, fields);
        }
        return rows;
    }


    /**
     * Callback-Funktion, wenn ein Synchronisieren versucht wurde aber ein Fehler vorlag
     *
     * @param session      Session
     * @param params       Parameter
     * @param outputPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onCommunicationError(Session session, Hashtable params, XMLDisplayPluginContainer outputPlugin)
            throws PDAppServerException {
        // Only message 10592 is sent; the positions and the transmit data stay as they were.
        application.sendMessage(this.getInstance(), application.getMessage(10592), session, params, outputPlugin);
        outputPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);
    }


    /**
     * Callback-Funktion, wenn ein Synchronisieren versucht wurde und ein Erfolg zurückkam
     *
     * @param session      Session
     * @param params       Parameter
     * @param outputPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onCommunicationSuccess(Session session, Hashtable params, XMLDisplayPluginContainer outputPlugin)
            throws PDAppServerException {
        // After a successful transmit the holder's positions are removed and the change announced,
        // and the grid is emptied and sent. Part and labour infos are cleared only for the
        // functions that are supported; the repair-time info set in onSynchronise is left in
        // place.
        application.sendMessage(this.getInstance(), application.getMessage(10591), session, params, outputPlugin);

        myApp.getFakturaDataHolder().removeFakturaPositions();
        myApp.notifyFakturaDataHolderChanged(session, params, outputPlugin);
        awList.clearListRows();
        outputPlugin.insertValue(awList.show(params));

        boolean transmit_labours = CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(
                2, session, params, outputPlugin);
        boolean transmit_parts = CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(
                1, session, params, outputPlugin);
        if (transmit_parts)
            CommunicationInterfaceApplication.removePartInfos();
        if (transmit_labours)
            CommunicationInterfaceApplication.removeLabourInfos();
        outputPlugin.setDrawMode(DRAW_MODE_VALUEUPDATE);
    }


    /**
     * Callback-Funktion, wenn eine andere Kalkulationsweise ausgewählt wurde (Optionsbox)
     *
     * @param session      Session
     * @param params       Parameter
     * @param outputPlugin Outputcontainer
     * @throws AppServer.basic.PDAppServerException bei Fehlern
     */
    public void onSelectBondValueCalculation(Session session, Hashtable params, XMLDisplayPluginContainer outputPlugin)
            throws PDAppServerException {
        // Recalculates with type "2" when the checkbox is ticked and "1" otherwise, then announces
        // the change; show also calls it while settling the calculation type.
        if ("1".equals(checkbox_bondValues.getValue())) {
            myApp.notifyFakturaDataHolderRecalculate("2", session, params, outputPlugin);
        } else {
            myApp.notifyFakturaDataHolderRecalculate("1", session, params, outputPlugin);
        }
        myApp.notifyFakturaDataHolderChanged(session, params, outputPlugin);
    }


    /**
     * Only the car number field is affected. An empty car number keeps the field editable whatever
     * state is asked for, so a missing number can still be entered.
     */
    private void setClientFieldsVisibleState(String visibleState, Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {

        if ("".equals(myApp.getFakturaDataHolder().getCarnumber())) {
            edit_carnumber.setVisibleState("enabled");
        } else {
            edit_carnumber.setVisibleState(visibleState);
        }
    }


    /**
     * Order matters: checkCarInfo writes the edit fields into the document model before
     * fillReportHolderFromDocument reads that model, and the widget values such as document type,
     * comment and number are copied in last. The client info, possibly null, is then handed back
     * to the application.
     */
    private void changeReportHolderInformations(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        checkCarInfo();
        fillReportHolderFromClientInfo();
        if (document != null) {
            fillReportHolderFromDocument();
        }
        fillReportHolderWithFakturaValues(session);
        application.setClientInformation(clientInfo, session, params, xmlDisplayPlugin);
    }


    /**
     * Writes car number, mileage and the current time in milliseconds into the document model as
     * selected properties. Without a document nothing is written, and the car number and mileage
     * fields reach neither the model nor the holder on this path.
     */
    private void checkCarInfo() {
        if (document != null) {
            Application.MODEL model = document.getSystem().getModel();
            model.addSelectedProperty(application.new PROPERTY(document, 1, "PLATE_NUMBER", edit_carnumber.getValue()));
            model.addSelectedProperty(application.new PROPERTY(document, 1, "MILAGE", edit_actual_kilometer.getValue()));
            model.addSelectedProperty(application.new PROPERTY(document, 1, "MILAGE_DATE",
                    System.currentTimeMillis() + ""));
        }
    }


    /**
     * Copies the client's data into the holder. NAME1 and NAME2 are joined with a space and null
     * parts skipped: "Auto" and "Service" give "Auto Service", "Auto" and null give "Auto".
     * Without a client every client field becomes an empty string.
     */
    private void fillReportHolderFromClientInfo() {
        if (clientInfo != null) {
            myApp.getFakturaDataHolder().setClient_number(clientInfo.NR);
            myApp.getFakturaDataHolder().setClient_title(clientInfo.TITLE);
            myApp.getFakturaDataHolder().setClient_name((clientInfo.NAME1 == null ? "" : clientInfo.NAME1) +
                    (clientInfo.NAME2 == null ? "" : (" " + clientInfo.NAME2)));
            myApp.getFakturaDataHolder().setClient_adress(clientInfo.STREET);
            myApp.getFakturaDataHolder().setClient_city(clientInfo.CITY);
            myApp.getFakturaDataHolder().setClient_zip(clientInfo.CITYCODE);
            myApp.getFakturaDataHolder().setClient_tel(clientInfo.TEL1);
            myApp.getFakturaDataHolder().setClient_fax(clientInfo.FAX1);
            myApp.getFakturaDataHolder().setEmail(clientInfo.EMAIL1);
        } else {
            myApp.getFakturaDataHolder().setClient_number("");
            myApp.getFakturaDataHolder().setClient_title("");
            myApp.getFakturaDataHolder().setClient_name("");
            myApp.getFakturaDataHolder().setClient_adress("");
            myApp.getFakturaDataHolder().setClient_city("");
            myApp.getFakturaDataHolder().setClient_zip("");
            myApp.getFakturaDataHolder().setClient_tel("");
            myApp.getFakturaDataHolder().setClient_fax("");
            myApp.getFakturaDataHolder().setEmail("");
        }
    }


    /**
     * Builds the label texts from the holder. Missing client data still yields non-empty text: an
     * empty number shows " - ", and empty name, street or zip and city fields show a single space.
     */
    private void fillLabelsFromReportHolder(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        String titleAndName = myApp.getFakturaDataHolder().getClient_title() + " " + myApp.getFakturaDataHolder().getClient_name().trim();
        String zipAndCity = myApp.getFakturaDataHolder().getClient_zip() + " " + myApp.getFakturaDataHolder().getClient_city().trim();
        label_clientNumber.setValue(("".equals(myApp.getFakturaDataHolder().getClient_number()) ? " - " : myApp.getFakturaDataHolder().getClient_number()));
        label_titleAndName.setValue(("".equals(titleAndName) ? " " : titleAndName));
        label_street.setValue(myApp.getFakturaDataHolder().getClient_adress() + " ");
        label_zipAndCity.setValue("".equals(zipAndCity) ? " " : zipAndCity);
        label_taxpercent_label.setValue(myApp.getFakturaDataHolder().getTax());
        label_currencyLabel.setValue(myApp.getFakturaDataHolder().getCurrencyDesc());
        label_ustNumber.setValue(myApp.getFakturaDataHolder().getUst_number());
        label_manufacturer.setValue(myApp.getFakturaDataHolder().getManufacturer());
        label_model.setValue(myApp.getFakturaDataHolder().getModel());
        label_volume.setValue(myApp.getFakturaDataHolder().getModel_typ());
        label_enginecode.setValue(myApp.getFakturaDataHolder().getEnginecode());
    }


    /**
     * Sends the eleven labels filled by fillLabelsFromReportHolder; callers fill them first so the
     * current values go out.
     */
    private void insertLabelsIntoXMLContainer(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        xmlDisplayPlugin.insertValue(label_clientNumber.show(params));
        xmlDisplayPlugin.insertValue(label_titleAndName.show(params));
        xmlDisplayPlugin.insertValue(label_street.show(params));
        xmlDisplayPlugin.insertValue(label_zipAndCity.show(params));
        xmlDisplayPlugin.insertValue(label_taxpercent_label.show(params));
        xmlDisplayPlugin.insertValue(label_currencyLabel.show(params));
        xmlDisplayPlugin.insertValue(label_ustNumber.show(params));
        xmlDisplayPlugin.insertValue(label_manufacturer.show(params));
        xmlDisplayPlugin.insertValue(label_model.show(params));
        xmlDisplayPlugin.insertValue(label_volume.show(params));
        xmlDisplayPlugin.insertValue(label_enginecode.show(params));
    }


    /**
     * Needs a document; its callers check for null. Reads car number, mileage, engine code, year
     * and the LITER property from the model's selected properties, each defaulting to an empty
     * string, and joins manufacturer and model name with a space for manu_model.
     */
    private void fillReportHolderFromDocument() {
        Application.MODEL model = document.getSystem().getModel();
        myApp.getFakturaDataHolder().setCarnumber(model.getSelectedProperty("PLATE_NUMBER", ""));
        myApp.getFakturaDataHolder().setActual_kilometer(model.getSelectedProperty("MILAGE", ""));
        myApp.getFakturaDataHolder().setManu_model(model.getManufacturerName() + " " + model.getName());
        myApp.getFakturaDataHolder().setManufacturer(model.getManufacturerName());
        myApp.getFakturaDataHolder().setModel(model.getName());
        myApp.getFakturaDataHolder().setModel_typ(model.getSelectedProperty("LITER", ""));
        myApp.getFakturaDataHolder().setEnginecode(model.getSelectedProperty("MOTOR_CODE", ""));
        myApp.getFakturaDataHolder().setRc_year(model.getSelectedProperty("YEAR", ""));
    }


    private void fillReportHolderWithFakturaValues(Session session) {

        // The checkbox state is saved as the AWCALCTYPE setting, ticked as "2" and otherwise "1";
        // show reads it back on the next display.
        String selectedValue = checkbox_bondValues.getValue();
        if ("1".equals(selectedValue)) {
            application.setConfigurationParameter(session, APP_CFG_AWCALCTYPE, "2");
        } else {
            application.setConfigurationParameter(session, APP_CFG_AWCALCTYPE, "1");
        }
        myApp.getFakturaDataHolder().setCurrencyDesc(currency);

        myApp.getFakturaDataHolder().setDocumentType(getInt(combobox_document_title.getValue()));
        myApp.getFakturaDataHolder().setComment(memo_comment.getValue());
        myApp.getFakturaDataHolder().setInvoicenr(edit_number.getValue());
        // Sender text: the garage_address session parameter, a blank line, the LABEL_USTNUMBER
        // label followed by a colon and a line break, then the configured ust_number.
        myApp.getFakturaDataHolder().setSender(session.getStringParam("garage_address") /* garage address */
                + "\n\n" + application.getLabel(LABEL_USTNUMBER) + ":\n"
                + application.getConfigurationParameter(session, "ust_number"));
    }


    /**
     * Returns the highest of the four per-type counters, with a missing setting counted as 0.
     * Sorting ascending puts the maximum last: 5, 12, 0 and 7 become 0, 5, 7, 12, and 12 is
     * returned.
     */
    private int getActualReportNumber(Session session) {
        int[] reportNumbers = new int[4];
        reportNumbers[0] = getInt(application.getConfigurationParameter(session, APP_CFG_STR_REP_NR_1, "0"));
        reportNumbers[1] = getInt(application.getConfigurationParameter(session, APP_CFG_STR_REP_NR_2, "0"));
        reportNumbers[2] = getInt(application.getConfigurationParameter(session, APP_CFG_STR_REP_NR_3, "0"));
        reportNumbers[3] = getInt(application.getConfigurationParameter(session, APP_CFG_STR_REP_NR_4, "0"));
        Arrays.sort(reportNumbers);
        return reportNumbers[reportNumbers.length - 1];
    }


    /**
     * Stores the holder's number as the counter FAKTUR_<type>; for type 3 and number "27" the key
     * is FAKTUR_3. Types 1 to 4 match the keys getActualReportNumber reads.
     */
    private void saveNewReportNumber(Session session) {
        application.setConfigurationParameter(session, "FAKTUR_" + myApp.getFakturaDataHolder().getDocumentType(),
                myApp.getFakturaDataHolder().getInvoicenr());
    }


    /**
     * Upper-cases the text and keeps only ASCII digits and letters plus the six character codes
     * listed below; "ab-12 c" gives "AB12C". Null and empty input both give an empty string.
     */
    private String toBasicChars(String in) {
        if (in == null)
            return "";

        if ("".equals(in)) {
            return "";
        }
        in = in.toUpperCase();
        StringBuffer out = new StringBuffer();
        int code;
        for (int i = 0; i < in.length(); i++) {
            code = in.charAt(i);

            if (code > 47 && code < 58) {
                out.append(Character.toUpperCase(in.charAt(i)));
                continue;
            }
            if (code > 64 && code < 91) {
                out.append(Character.toUpperCase(in.charAt(i)));
                continue;
            }
            if (code > 96 && code < 123) {
                out.append(Character.toUpperCase(in.charAt(i)));
                continue;
            }
            if (code == 196 || code == 214 || code == 220 || code == 228 || code == 246 || code == 252) {
                // deutsche Umlaute
                out.append(Character.toUpperCase(in.charAt(i)));
            }
        }
        return out.toString();

    }


    /**
     * Sets every element to "" in place and returns the same array, so it can wrap the new array
     * in one expression.
     */
    private String[] fillArrayWithEmptyStrings(String[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = "";
        }
        return data;
    }


    /**
     * Copies the row's columns into a repair-time entry and prices it by type. Labour: TIME is the
     * AW value, UNIT_PRICE is AW over base and PRICE that times the rate, so AW 5, base 10 and
     * rate 80 give 0.5 and 40.0. Part: UNIT_PRICE is the single price and PRICE that times the
     * quantity, so 2 at 15.5 gives 31.0.
     */
    private CommunicationInterfaceApplication.REPAIR_TIME_INFO.REPAIR_TIME_ENTRY fillRepairTimeEntry(PDAppServerListRow row, Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        CommunicationInterfaceApplication.REPAIR_TIME_INFO.REPAIR_TIME_ENTRY rtEntry = new CommunicationInterfaceApplication.REPAIR_TIME_INFO.REPAIR_TIME_ENTRY();
        rtEntry.POS = getInt(row.row_data[AW_INDEX_POSITION]);
        rtEntry.QUANTITY = getDouble(row.row_data[AW_INDEX_AMOUNT]);
        rtEntry.DESC = row.row_data[AW_INDEX_DESC];
        rtEntry.BASE = getDouble(row.row_data[AW_INDEX_AWBASE]);
        rtEntry.DETAILS = row.row_data[AW_INDEX_DETAILS];
        rtEntry.BASE_PRICE = getDouble(row.row_data[AW_INDEX_BASEPRICE]);
        rtEntry.MAIN_NUMBER = row.row_data[AW_INDEX_MAIN_NUMBER];
        rtEntry.MAIN_DESC = row.row_data[AW_INDEX_MAIN_DESC];
        rtEntry.PARENT_NUMBER = row.row_data[AW_INDEX_PARENT_NUMBER];
        rtEntry.PARENT_DESC = row.row_data[AW_INDEX_PARENT_DESC];
        rtEntry.NUMBER = row.row_data[AW_INDEX_NUMBER];
        rtEntry.OPERATION = row.row_data[AW_INDEX_OPERATION];

        // The AW column decides the type, the same test onSynchronise uses to sort rows into
        // labours and parts. A base of 0 gives Infinity here rather than an exception.
        if (row.row_data[AW_INDEX_AW] != null && !"".equals(row.row_data[AW_INDEX_AW])) {
            rtEntry.TYPE = CommunicationInterfaceApplication.REPAIR_TIME_INFO.REPAIR_TIME_ENTRY.BASE_TYPE_AW;
            rtEntry.TIME = getDouble(row.row_data[AW_INDEX_AW]);
            rtEntry.UNIT_PRICE = rtEntry.TIME / rtEntry.BASE;
            rtEntry.PRICE = rtEntry.UNIT_PRICE * rtEntry.BASE_PRICE;
        } else {
            rtEntry.TYPE = CommunicationInterfaceApplication.REPAIR_TIME_INFO.REPAIR_TIME_ENTRY.BASE_TYPE_SPAREPART;
            rtEntry.TIME = getDouble(row.row_data[AW_INDEX_AW]);
            rtEntry.UNIT_PRICE = getDouble(row.row_data[AW_INDEX_SINGLEPRICE]);
            rtEntry.PRICE = rtEntry.UNIT_PRICE * rtEntry.QUANTITY;
        }

        return rtEntry;
    }


    /**
     * Owner callback set by setInternalMaskCallBackInterface; closeAWReport notifies it, and while
     * it is null nobody is notified.
     */
    private InternalMaskCallBackInterface callBack;

    private InternalOrderManagementCallbackInterface orderCallback;

    /**
     * Closes the add/edit mask if one was opened; dispose calls this during teardown.
     */
    public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        if (addPartsMask != null)
            addPartsMask.closeInternalMaskWindow(session, params, xmlDisplayPlugin);

    }

    public void onFakturaDataHolderRecalculate(FakturaDataHolder dataHolder, String type, Session session, Hashtable params,
                                               XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
    }

    /**
     * Unregisters from the module application first, then closes any child mask while ignoring its
     * errors, and finally lets the superclass dispose.
     */
    public void dispose(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin) {
        myApp.removeFakturaFunctionCallback(this);
        try {
            this.onClose(session, params, xmlDisplayPlugin);
        } catch (PDAppServerException ignore) {
        }
        super.dispose(session, params, xmlDisplayPlugin);
    }

    public void closeFakturaDataHolderMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {

    }

    public void onShow(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
    }

    /**
     * Only keeps the reference; the model is read on the next show or when the mask values are
     * copied into the holder.
     */
    public void setDocument(Application.DOCUMENT document, Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPlugin)
            throws PDAppServerException {
        this.document = document;
    }

    /**
     * Applies to an outside component the same rule as the sync button in show: hidden when none
     * of functions 2, 1 and 16384 is supported, enabled otherwise.
     */
    public void setOrderManagmentButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, Hashtable params,
                                                 XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        if (!CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(2,
                session, params, xmlDisplayPlugin) &&
                !CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(1,
                        session, params, xmlDisplayPlugin) &&
                !CommunicationInterfaceApplication.isCommunicationInterfaceTransmitFunctionSupported(
                        16384, session, params, xmlDisplayPlugin)) {
            guiComponentInterface.setVisibleState(VISIBLE_STATE_HIDDEN, session, params, xmlDisplayPlugin);
        } else {
            guiComponentInterface.setVisibleState(VISIBLE_STATE_ENABLED, session, params, xmlDisplayPlugin);
        }
    }

    public void setInternalMaskCallBackInterface(InternalMaskCallBackInterface callback, Session session, Hashtable params,
                                                 XMLDisplayPluginContainer xmlDisplayPlugin) throws PDAppServerException {
        this.callBack = callback;
    }

    /**
     * Client chosen for the report, refreshed from the application by show and the client
     * callbacks; null means none, which blocks print and save.
     */
    private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
    /**
     * Set and registered in show; the methods that use it need show to have run.
     */
    FakturaModuleApplication myApp = null;
    PDMaskEquivalent storageSearchClientMask = null;
    PDMaskEquivalent storageClientDetailMask = null;
    private boolean saveWasCalled = false;


    /**
     * Reload control built in the constructor; synchronize sends its output.
     */
    private ReloadControl reloader;
    private static final String RELOADER_VAR = "reloader";

    /**
     * Sends the reload control's output and switches the container to a value update.
     */
    public void synchronize(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        xmlContainer.insertValue(reloader.reload());
        xmlContainer.setDrawModeValueupdate();
    }

    /**
     * Configuration key for the standard currency id, which show, convertCurrency and
     * changeCurrency look up in WOW_CurrencyList.
     */
    private static final String APP_CFG_CURRENCY = "CURRENCY";

    private static final String DRAW_MODE_VALUEUPDATE = "valueupdate";

    /**
     * Name under which the module application is looked up and the content data is shown.
     */
    private final static String GALLELOR_NAME = "gallelor";

    /**
     * Session key under which show stores the configured currency id.
     */
    private final static String STR_CURRENCY_ID = "currency_id";
    private final static String LABEL_USTNUMBER = "#ust_number#";
    /**
     * Setting holding calculation type "1" or "2"; fillReportHolderWithFakturaValues writes it and
     * show reads it.
     */
    private static final String APP_CFG_AWCALCTYPE = "AWCALCTYPE";
    /**
     * Per-type report number counters read by getActualReportNumber; saveNewReportNumber writes
     * the same keys as "FAKTUR_" plus the type.
     */
    private final static String APP_CFG_STR_REP_NR_1 = "FAKTUR_1";
    private final static String APP_CFG_STR_REP_NR_2 = "FAKTUR_2";
    private final static String APP_CFG_STR_REP_NR_3 = "FAKTUR_3";
    private final static String APP_CFG_STR_REP_NR_4 = "FAKTUR_4";

    // type of session param, if calculation is bondvalue or margin...
    private final static String STR_BOND_CALC_TYPE = "BondWorkvaluesCalculationType";

    // liste column pos
    // all Labour Columns
    private static final int AW_INDEX_POSITION = 0; // position nr. in list, for sorting
    /**
     * The AW_INDEX_* values follow the order of field names requested in onEdit and onSynchronise
     * and of the fields array in convertStringtoRows.
     */
    private static final int AW_INDEX_AMOUNT = 1; // amount value
    private static final int AW_INDEX_DESC = 2; // long description
    private static final int AW_INDEX_AW = 3; // AW
    private static final int AW_INDEX_AWBASE = 4; // AW-base
    private static final int AW_INDEX_DETAILS = 5;

    private static final int AW_INDEX_BASEPRICE = 6; // Stundensatz
    private static final int AW_INDEX_SINGLEPRICE = 7; // Einzelpreis

    private static final int AW_INDEX_QUANTITYUNIT = 8; // Mengeneinheit

    private static final int AW_INDEX_BASEPRICE_SDESC = 9; // Bezeichnung des Stundensatzes

    private static final int AW_INDEX_MAIN_NUMBER = 10;
    private static final int AW_INDEX_MAIN_DESC = 11;
    private static final int AW_INDEX_PARENT_NUMBER = 12;
    private static final int AW_INDEX_PARENT_DESC = 13;
    private static final int AW_INDEX_NUMBER = 14;
    private static final int AW_INDEX_OPERATION = 15;
    
    /**
     * Mask parameter whose text, when present, becomes the value of both the close and the cancel
     * button in show.
     */
    private static final String MASKPARAM_NAME_CLOSE = "name_close_button";
    
    
}
