/*
 * Plugs an invoicing module into the application server. It answers the server's questions about
 * its name, functions and configuration masks, and keeps one shared FakturaDataHolder for the
 * document being worked on. That holder moves in and out of a storage module as an XML string:
 * stored records come in through setStorageInformation, are parsed by
 * convertStringToRepairTimesReportDataHolder into a new holder and mirrored into session
 * parameters, and the four save methods do the reverse through
 * convertRepairTimesReportDataHolderToString and the storage factory. The holder and the last
 * received storage record are instance state shared by all methods here, so a save after a load
 * can reuse that record when override is requested. Registered callbacks are told when the holder
 * changes or needs recalculation, and currencies are read from a list datasource on each request.
 */
package gallelor.application;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.business_logic.ModuleApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.factories.InternalStorageDataProviderFactory;
import AppServer.interface_logic.ConfigurationInfo;
import AppServer.interface_logic.Currency;
import AppServer.interface_logic.FakturaDataHolder;
import AppServer.interface_logic.InternalConfigurationInfoProviderInterface;
import AppServer.interface_logic.InternalCurrencyProviderInterface;
import AppServer.interface_logic.InternalFakturaFunctionCallbackInterface;
import AppServer.interface_logic.InternalFakturaFunctionInterface;
import AppServer.interface_logic.InternalRepairTimeReceiverInterface;
import AppServer.interface_logic.InternalRepairTimeSenderInterface;
import AppServer.interface_logic.InternalStorageCallBackInterface;
import AppServer.interface_logic.InternalStorageReceiverInterface;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Module entry point that the server reaches through several interfaces at once: repair time
 * sender and receiver, storage receiver, invoice function, currency provider and configuration
 * info provider. All of them act on the same instance fields, so a call through one interface can
 * change what another returns.
 */
public class FakturaModuleApplication extends ModuleApplication
				implements 
				InternalRepairTimeSenderInterface,
				InternalRepairTimeReceiverInterface,
				InternalStorageReceiverInterface,
				InternalFakturaFunctionInterface,
				InternalCurrencyProviderInterface,
				InternalConfigurationInfoProviderInterface
{
        
     /**
      * Last repair time record handed in by setRepairTimeInformation. It stays null until the
      * first such call and is returned unchanged by getRepairTimeInformation.
      */
     private CommunicationInterfaceApplication.REPAIR_TIME_INFO repairTimeInfo = null;
     	
     /**
      * Invoice data currently being worked on. It starts as an empty holder, is replaced on each
      * non-null storage record and becomes null when a null record arrives. It is also swapped out
      * briefly while a saved record is printed, and getFakturaDataHolder rebuilds it when it is
      * null.
      */
     private FakturaDataHolder reportHolder = new FakturaDataHolder();
     
     /** Method to return the name of the module
      * @return the name of the module
      */
     public String getModuleAppString()
     {
         // Fixed module identifier, the same string used as the package prefix of every mask class
         // name this class asks for.
         return "gallelor";
     }

     /** Method to return the current version number of the module
      * @return the version number
      */
     public String getVersionString()
     {
         // The version text is a fixed string, separate from the format version of stored data,
         // which the save methods write as VERSION 1.
         return "v.1.0";
     }
     
     /** Method to return the functions of this module
      * @return an array with the names of the functions
      */
     public String[] getModuleFunctions()
     {
         // The one function name listed here must stay spelled exactly as dataAvailable compares
         // it, or that check returns false for it.
         return new String[] {"cost_proposel"};
     }
     
     /** Method to check if a specific function of the module
      *  handles repair times information
      *  
      *  @param session The session this data is requested in
      *  @param function The function to check for
      */
     public boolean dataAvailable(Session session, String function)
     {
         // The comparison is case-sensitive and written with the literal first, so a null function
         // yields false. Any other name, for example "invoice", also yields false.
         if("cost_proposel".equals(function))
             return true;
         else
             return false;
     }

     /**
      * Menu entries for the module's configuration masks, returned as a fresh array on each call;
      * the session is not read.
      */
     public String[][] getConfigurationMask(Session session)
     {
         // Two rows, one per configuration mask. Each row holds six entries in this order: menu
         // path of label keys, mask implementation class, instance name, the SHOW_INTERNAL flag
         // and two nulls.
         String[][] masks = new String[2][];
         masks[0] = new String[] {"#faktura_config#/#currency_administration#",
                                  "gallelor.masks.Mask_currencyadministrationmaskImpl",
                                  "currencyadministrationmask",
                                  SHOW_INTERNAL,
                                  null,
                                  null};
         // The second row follows the same layout. Both rows share #faktura_config# as the first
         // path segment, matching the parent label that getConfigurationInfos uses.
         masks[1] = new String[] {"#faktura_config#/#report_configuration#",
                                  "gallelor.masks.Mask_awreport_configImpl",
                                  "awreport_config",
                                  SHOW_INTERNAL,
                                  null,
                                  null};
         return masks;
     }

     /**
      * Object form of the same two configuration entries as getConfigurationMask; params and
      * xmlContainer are not used when building them.
      */
     public ConfigurationInfo[] getConfigurationInfos(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
                         throws PDAppServerException
     {
         // Each ConfigurationInfo is an anonymous subclass whose getMaskInfo builds the mask
         // description on demand. The labels are resolved through application.getLabel when
         // getConfigurationInfos runs, not when the mask is opened.
         ConfigurationInfo currencyAdministration = new ConfigurationInfo(3,
                                                      application.getLabel("#currency_administration#"),
                                                      application.getLabel("#faktura_config#"),
                                                      true)
                  {
                      public PDMaskInformation getMaskInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
                         throws PDAppServerException
                      {
                         // The PDMaskInformation is created with empty class and instance names
                         // and a 400 by 400 size. The mask itself therefore comes only from the
                         // overridden getMaskInstance below, which loads the currency
                         // administration mask under whatever instance name the caller passes.
                         return new PDMaskInformation(FakturaModuleApplication.this.application,"","",400,400)
                         {
                                public PDMaskEquivalent getMaskInstance(String instanceName, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
                                     throws PDAppServerException
                                {
                                     // The qualified outer reference makes the lookup use this
                                     // module's application field from inside the two nested
                                     // anonymous classes.
                                     return FakturaModuleApplication.this.application.getMask(session, "gallelor.masks.Mask_currencyadministrationmaskImpl", instanceName);
                                }
                         };
                      }
                  };

          // Built the same way as the currency entry, differing only in the label key and in the
          // report configuration mask class that getMaskInstance loads.
          ConfigurationInfo reportConfiguration = new ConfigurationInfo(3,
                                                      application.getLabel("#report_configuration#"),
                                                      application.getLabel("#faktura_config#"),
                                                      true)
                  {
                      public PDMaskInformation getMaskInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
                         throws PDAppServerException
                      {
                         return new PDMaskInformation(FakturaModuleApplication.this.application,"","",400,400)
                         {
                                public PDMaskEquivalent getMaskInstance(String instanceName, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
                                     throws PDAppServerException
                                {
                                     return FakturaModuleApplication.this.application.getMask(session, "gallelor.masks.Mask_awreport_configImpl", instanceName);
                                }
                         };
                      }
                  };

         // The order of this array matches the order of rows in getConfigurationMask.
         return new ConfigurationInfo[] {currencyAdministration,reportConfiguration};
     }

    /**
     * Returns the record last stored on this instance; the session argument is not consulted, so
     * every session gets the same record.
     */
    public CommunicationInterfaceApplication.REPAIR_TIME_INFO getRepairTimeInformation(Session session)
                    throws PDAppServerException
    {
        // Null until setRepairTimeInformation has been called.
        return repairTimeInfo;
    }
    
    public boolean notifyOfNewRepairTimeInformation(Session session)
        throws PDAppServerException
    {
        // Returns true for every session without checking anything.
        return true;
    }    

    /**
     * Replaces any earlier record with the reference given; a null argument clears it, and params
     * and xmlContainer are ignored.
     */
    public void setRepairTimeInformation(CommunicationInterfaceApplication.REPAIR_TIME_INFO repair_time, Session session,Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        repairTimeInfo = repair_time;
    }
    
    public String getStorageTypeDescription(int storage_type)
    {
        // Maps the four storage types this module writes to messages fetched by id from the
        // application. The DATA_TYPE assignments below mark them as 4 cost estimate, 5 invoice, 6
        // order and 7 supplier order.
        if (storage_type == 4)
			return this.application.getMessage(10388);
		if (storage_type == 5)
			return this.application.getMessage(10390);
		if (storage_type == 6)
			return this.application.getMessage(10389);
		if (storage_type == 7)
			return this.application.getMessage(10391);
		// Any other type falls through to this fixed literal rather than to a message lookup.
		return "alfonso";
    }
    
    /**
     * Lists the storage types this module handles.
     */
    public int[] getSupportedStorageTypes()
    {
        // These must be the same values as the DATA_TYPE constants written by the four save
        // methods and the cases in getStorageTypeDescription. A type added in one place but not
        // the others would be saved without a description, or described without ever being saved.
        return new int[] {4, 5, 6, 7};
    }
    
    /** Method that is invoked, if a storage module notifies of
      * new storage information.
      *
      * @param session The session this is requested in
      * @throws PDAppServerException Exception
      * @return if false this module doesn't take the information     
      */  
    public boolean notifyOfNewStorageInformation(Session session)
                    throws PDAppServerException
    {
        // Accepts every notification unconditionally; the record itself is taken in by the
        // four-argument setStorageInformation below.
        return true;
    }
    
     /** Method that is invoked, if a storage module sends 
      * storage information. Does nothing in this module.
      * 
      * @param session The session this is requested in
      * @throws PDAppServerException Exception
      */
    public void setStorageInformation(CommunicationInterfaceApplication.STORAGE_INFO storage_info, Session session)              
                    throws PDAppServerException
    {
    }
    
     /**
      * Four-argument overload that loads a stored record into this module; the two-argument
      * overload above has an empty body.
      */
     public void setStorageInformation(CommunicationInterfaceApplication.STORAGE_INFO storage_info, 
                                        Session session,
                                        Hashtable params, 
                                        XMLDisplayPluginContainer xmlContainer)              
                    throws PDAppServerException
    {
        // The record is kept before it is checked. A null record therefore also clears
        // myStorageInfo, and a later save with override set then starts a fresh record.
        setMyStorageInfo(storage_info);
        if(storage_info != null)
        {
			// Parsing never returns null, so the getters in the next two lines are called on a
			// holder even when DATA is malformed. A bad string yields a holder filled only as far
			// as parsing got.
			reportHolder = convertStringToRepairTimesReportDataHolder(storage_info.DATA);
			// Empty identifiers are sent to the session as "0": a holder whose KTYPNR attribute
			// was missing or empty gives tec_id "0", while a value of "1234" is passed on
			// unchanged.
			session.addParam("tec_id", "".equals(reportHolder.getKtypnr()) ? "0" : reportHolder.getKtypnr());
			session.addParam("ad_aw0_id", "".equals(reportHolder.getAd_aw0_id()) ? "0" :reportHolder.getAd_aw0_id());
			// Only the branch with a record sets this flag; the null branch leaves whatever value
			// the session already had.
			session.addParam("showrepairtimesfunction.opened", "false");
        }
        else
        {
			// The field becomes null here rather than an empty holder; getFakturaDataHolder turns
			// it into an empty holder on its next call.
			reportHolder = null;
			session.addParam("tec_id", "0");
			session.addParam("ad_aw0_id", "0");
        }
    }
   
    /**
     * Prints a saved record without disturbing the document being edited.
     */
    public void showSavedStorageInformation(Application.DOCUMENT doc, 
    										CommunicationInterfaceApplication.CLIENT_INFO client_info, 
    										CommunicationInterfaceApplication.STORAGE_INFO s_i, 
    										Session session,
    										Hashtable params, 
    										XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException
    {
		// The current holder is kept so the field can point at the parsed saved record only for
		// the duration of the print mask call below.
		FakturaDataHolder tmp = reportHolder; 
        reportHolder = convertStringToRepairTimesReportDataHolder(s_i.DATA);
		
		// A failure while building or showing the print mask restores the previous holder and is
		// handed on to the caller.
		try
		{
			// The print mask is requested under the fixed instance name awreportprintmask and
			// shown with the position, size and flag values written here.
			PDMaskEquivalent mask = application.getMask(session,"gallelor.masks.Mask_awreportprintmaskImpl", "awreportprintmask");
			mask.showMaskWindow(-100,-100,10,10,false,false,false, false, false, false, false, 0,
								session, params, xmlContainer);
		}
		catch(Exception e)
		{
			reportHolder = tmp;
			throw e;
		}        
        // On success the earlier holder is put back as well, so printing a saved record leaves the
        // shared holder as it was.
        reportHolder = tmp;
    }
    
    
    /**
     * Storage record most recently passed to the four-argument setStorageInformation or to
     * setMyStorageInfo. The save methods reuse this very object when override is set, so their
     * field assignments also change it.
     */
    CommunicationInterfaceApplication.STORAGE_INFO myStorageInfo = null;
    /**
     * @return Returns the myStorageInfo.
     */
    public CommunicationInterfaceApplication.STORAGE_INFO getMyStorageInfo() {
        return myStorageInfo;
    }
    /**
     * @param myStorageInfo The myStorageInfo to set.
     */
    public void setMyStorageInfo(CommunicationInterfaceApplication.STORAGE_INFO myStorageInfo) {
        // Stores the reference without a null check. A null clears the record, after which saves
        // with override create a fresh STORAGE_INFO.
        this.myStorageInfo = myStorageInfo;
    }
    
          
    /**
     * Saves the current holder as a cost-estimate record. The four save methods differ only in the
     * DATA_TYPE they write. Each serializes the holder, fetches client information, builds a new
     * storage factory and hands everything, with the caller's callback, to the storage interface
     * it returns.
     */
    public void saveCostEstimateDataToStorageModule(boolean override,
    										  String legacyInstanceName,
                                              Application.DOCUMENT doc,
                                              InternalStorageCallBackInterface callback,
                                              Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
                throws PDAppServerException
    {
        CommunicationInterfaceApplication.STORAGE_INFO locStorageInfo = null;
        // A fresh record is used unless override is requested and a record was loaded earlier. For
        // example, override true after a load reuses that record object and keeps its other
        // fields, while override true with nothing loaded falls back to a new record.
        if(!override || myStorageInfo == null)
			locStorageInfo = new CommunicationInterfaceApplication.STORAGE_INFO();
        else
            locStorageInfo = myStorageInfo;
        
        // Type, version and data are set on whichever record was chosen, overwriting the loaded
        // record's values when it is reused.
        locStorageInfo.DATA_TYPE = 4; //for cost-estimate
        locStorageInfo.VERSION = 1;
        // Serialization reads the shared holder at this moment, so later changes to the holder are
        // not part of the saved text.
        locStorageInfo.DATA = convertRepairTimesReportDataHolderToString();

        // Client information is fetched from the application for the current session at save time
        // and passed to the storage interface next to the record.
        CommunicationInterfaceApplication.CLIENT_INFO client_info = application.getClientInformation(session, params, xmlContainer);

		// A new factory is built on every save from the application and the current session
		// context; no factory or storage interface is kept between calls.
		InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application,session, params, xmlContainer);

		// saveInformation receives the legacy instance name, document, client info, record and
		// callback exactly as they were given to this method.
		storage_factory.getInternalStorageInterface(session,params,xmlContainer)
				.saveInformation(legacyInstanceName, doc, client_info, locStorageInfo, callback, session, params, xmlContainer);
    }

    /**
     * Same steps as saveCostEstimateDataToStorageModule, writing the order type.
     */
    public void saveOrderDataToStorageModule(boolean override,
      										  String legacyInstanceName,
                                              Application.DOCUMENT doc,
                                              InternalStorageCallBackInterface callback,
                                              Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
                throws PDAppServerException
    {
        CommunicationInterfaceApplication.STORAGE_INFO locStorageInfo = null;
        if(!override || myStorageInfo == null)
			locStorageInfo = new CommunicationInterfaceApplication.STORAGE_INFO();
        else
            locStorageInfo = myStorageInfo;
        
        // Type 6 has to stay in step with getSupportedStorageTypes and getStorageTypeDescription.
        locStorageInfo.DATA_TYPE = 6; //for order
        locStorageInfo.VERSION = 1;
        locStorageInfo.DATA = convertRepairTimesReportDataHolderToString();

        CommunicationInterfaceApplication.CLIENT_INFO client_info = application.getClientInformation(session, params, xmlContainer);

		InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application,session, params, xmlContainer);
		storage_factory.getInternalStorageInterface(session,params,xmlContainer)
				.saveInformation(legacyInstanceName, doc, client_info, locStorageInfo, callback, session, params, xmlContainer);
    }
    
    /**
     * Same steps again, writing the invoice type 5.
     */
    public void saveInvoiceDataToStorageModule(boolean override,
				  String legacyInstanceName,
                                              Application.DOCUMENT doc,
                                              InternalStorageCallBackInterface callback,
                                              Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
                throws PDAppServerException
    {
        CommunicationInterfaceApplication.STORAGE_INFO locStorageInfo = null;
        if(!override || myStorageInfo == null)
			locStorageInfo = new CommunicationInterfaceApplication.STORAGE_INFO();
        else
            locStorageInfo = myStorageInfo;
        
        locStorageInfo.DATA_TYPE = 5; //for invoice
        locStorageInfo.VERSION = 1;
        locStorageInfo.DATA = convertRepairTimesReportDataHolderToString();

        CommunicationInterfaceApplication.CLIENT_INFO client_info = application.getClientInformation(session, params, xmlContainer);

		InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application,session, params, xmlContainer);
		storage_factory.getInternalStorageInterface(session,params,xmlContainer)
				.saveInformation(legacyInstanceName, doc, client_info, locStorageInfo, callback, session, params, xmlContainer);
    }
    
    /**
     * Same steps again, writing the supplier order type 7.
     */
    public void saveSupplierOrderDataToStorageModule(boolean override,
    												String legacyInstanceName,
                                              Application.DOCUMENT doc,
                                              InternalStorageCallBackInterface callback,
                                              Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
                throws PDAppServerException
    {
        CommunicationInterfaceApplication.STORAGE_INFO locStorageInfo = null;
        if(!override || myStorageInfo == null)
			locStorageInfo = new CommunicationInterfaceApplication.STORAGE_INFO();
        else
            locStorageInfo = myStorageInfo;
        
        locStorageInfo.DATA_TYPE = 7; //for supplier order
        locStorageInfo.VERSION = 1;
        locStorageInfo.DATA = convertRepairTimesReportDataHolderToString();

        CommunicationInterfaceApplication.CLIENT_INFO client_info = application.getClientInformation(session, params, xmlContainer);

		InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application,session, params, xmlContainer);
		storage_factory.getInternalStorageInterface(session,params,xmlContainer)
				.saveInformation(legacyInstanceName, doc, client_info, locStorageInfo, callback, session, params, xmlContainer);
    }

    /**
     * Builds the stored text for the shared holder. It writes one REPORT_INFORMATION root with one
     * empty element per field, each carrying its value in a value attribute, followed by the
     * positions. The element names here are the contract read back by
     * convertStringToRepairTimesReportDataHolder; renaming a name on one side only makes the
     * loader skip that field.
     */
    public String convertRepairTimesReportDataHolderToString()
    {
        // After setStorageInformation got a null record the field is null; the getter replaces it.
        FakturaDataHolder reportHolder = getFakturaDataHolder();
        StringBuffer sb = new StringBuffer();
        // The declaration names iso-8859-1, but the result is a Java String and no bytes are
        // produced here.
        sb.append("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>");
        sb.append("<REPORT_INFORMATION>");    
        // Text values pass through convertToXMLString before being placed between the double
        // quotes of the attribute.
        sb.append("<MECHANIC value=\"").append(convertToXMLString(reportHolder.getMechanic())).append("\" />");
        sb.append("<CLIENT_TITLE value=\"").append(convertToXMLString(reportHolder.getClient_title())).append("\" />");
        sb.append("<CLIENT_NAME value=\"").append(convertToXMLString(reportHolder.getClient_name())).append("\" />");
        sb.append("<CLIENT_ADRESS value=\"").append(convertToXMLString(reportHolder.getClient_adress())).append("\" />");
        sb.append("<CLIENT_CITY value=\"").append(convertToXMLString(reportHolder.getClient_city())).append("\" />");
        sb.append("<CLIENT_TEL value=\"").append(convertToXMLString(reportHolder.getClient_tel())).append("\" />");
        sb.append("<CLIENT_FAX value=\"").append(convertToXMLString(reportHolder.getClient_fax())).append("\" />");
        sb.append("<INVOICE_NR value=\"").append(convertToXMLString(reportHolder.getInvoicenr())).append("\" />");
        sb.append("<CARNUMBER value=\"").append(convertToXMLString(reportHolder.getCarnumber())).append("\" />");
        sb.append("<AW_BASE_COST value=\"").append(convertToXMLString(reportHolder.getAwbasecost())).append("\" />");
        sb.append("<COMMENT value=\"").append(convertToXMLString(reportHolder.getComment())).append("\" />");
        sb.append("<TAX value=\"").append(convertToXMLString(reportHolder.getTax())).append("\" />");
        sb.append("<CURRENCY_ID value=\"").append(convertToXMLString(reportHolder.getCurrency_id())).append("\" />");
        sb.append("<CURRENCY_DESC value=\"").append(convertToXMLString(reportHolder.getCurrencyDesc())).append("\" />");
        sb.append("<ACTUAL_KILOMETER value=\"").append(convertToXMLString(reportHolder.getActual_kilometer())).append("\" />");
        sb.append("<SENDER value=\"").append(convertToXMLString(reportHolder.getSender())).append("\" />");
        sb.append("<RC_DATE value=\"").append(convertToXMLString(reportHolder.getRc_date())).append("\" />");
        sb.append("<MANUFACTURER value=\"").append(convertToXMLString(reportHolder.getManufacturer())).append("\" />");
        sb.append("<MODEL value=\"").append(convertToXMLString(reportHolder.getModel())).append("\" />");
        sb.append("<MODEL_TYP value=\"").append(convertToXMLString(reportHolder.getModel_typ())).append("\" />");
        sb.append("<MANU_MODEL value=\"").append(convertToXMLString(reportHolder.getManu_model())).append("\" />");
        sb.append("<ENGINECODE value=\"").append(convertToXMLString(reportHolder.getEnginecode())).append("\" />");
        sb.append("<RC_YEAR value=\"").append(convertToXMLString(reportHolder.getRc_year())).append("\" />");
        sb.append("<CURRENCY_FACTOR_RC value=\"").append(convertToXMLString(reportHolder.getCurrency_factor_rc())).append("\" />");
        sb.append("<REPORT_SUM_WITHOUTTAX value=\"").append(convertToXMLString(reportHolder.getReport_sum_withouttax())).append("\" />");
        sb.append("<TOTALPRICEWITHTAX value=\"").append(convertToXMLString(reportHolder.getTotalPriceWithTax())).append("\" />");
        sb.append("<UST_NUMBER value=\"").append(convertToXMLString(reportHolder.getUst_number())).append("\" />");
        sb.append("<KTYPNR value=\"").append(convertToXMLString(reportHolder.getKtypnr())).append("\" />");
		sb.append("<AD_AW0_ID value=\"").append(convertToXMLString(reportHolder.getAd_aw0_id())).append("\" />");
		// The document type is appended as its raw value without convertToXMLString; the loader
		// reads it back through getInt.
		sb.append("<DOCUMENT_TYPE value=\"").append(reportHolder.getDocumentType()).append("\" />");
		sb.append("<WORK_EFFORT_UNIT value=\"").append(convertToXMLString(reportHolder.getWorkEffortUnit())).append("\" />");
      	sb.append("<CLIENT_NUMBER value=\"").append(convertToXMLString(reportHolder.getClient_number())).append("\" />");
      	sb.append("<CLIENT_ZIP value=\"").append(convertToXMLString(reportHolder.getClient_zip())).append("\" />");
      	sb.append("<EMAIL value=\"").append(convertToXMLString(reportHolder.getEmail())).append("\" />");

        FakturaDataHolder.FakturaPosition[] plist = reportHolder.getFakturaPositions();
        // The AWLIST_ROWS wrapper is written only when there is at least one position; with none,
        // the loader inserts no positions. With two positions the output holds one AWLIST_ROWS
        // containing two AWLIST_ROW elements in array order.
        if(plist.length > 0)
        {
            sb.append("<AWLIST_ROWS>");
            for(int i=0; i<plist.length; i++)
            {
                sb.append("<AWLIST_ROW>");
                // Each row writes its sixteen position fields in the order of indices 0 to 15 used
                // by the loader and the FakturaPosition constructor.
                sb.append("<POSITION value=\"").append(convertToXMLString(plist[i].POSITION)).append("\" />");
                sb.append("<AMOUNT value=\"").append(convertToXMLString(plist[i].AMOUNT)).append("\" />");
                sb.append("<DESC value=\"").append(convertToXMLString(plist[i].DESC)).append("\" />");
                sb.append("<AW value=\"").append(convertToXMLString(plist[i].AW)).append("\" />");
                sb.append("<AW_BASE value=\"").append(convertToXMLString(plist[i].AW_BASE)).append("\" />");
                sb.append("<DETAILS value=\"").append(convertToXMLString(plist[i].DETAILS)).append("\" />");
                sb.append("<BASEPRICE value=\"").append(convertToXMLString(plist[i].BASEPRICE)).append("\" />");
                sb.append("<SINGLEPRICE value=\"").append(convertToXMLString(plist[i].SINGLEPRICE)).append("\" />");
                sb.append("<QUANTITYUNIT value=\"").append(convertToXMLString(plist[i].QUANTITYUNIT)).append("\" />");
				sb.append("<BASEPRICE_SDESC value=\"").append(convertToXMLString(plist[i].BASEPRICE_SDESC)).append("\" />");
				sb.append("<MAIN_NUMBER value=\"").append(convertToXMLString(plist[i].MAIN_NUMBER)).append("\" />");
				sb.append("<MAIN_DESC value=\"").append(convertToXMLString(plist[i].MAIN_DESC)).append("\" />");
				sb.append("<PARENT_NUMBER value=\"").append(convertToXMLString(plist[i].PARENT_NUMBER)).append("\" />");
				sb.append("<PARENT_DESC value=\"").append(convertToXMLString(plist[i].PARENT_DESC)).append("\" />");
				sb.append("<NUMBER value=\"").append(convertToXMLString(plist[i].NUMBER)).append("\" />");
				sb.append("<OPERATION value=\"").append(convertToXMLString(plist[i].OPERATION)).append("\" />");
                sb.append("</AWLIST_ROW>");
            }
            sb.append("</AWLIST_ROWS>");
        }
        sb.append("</REPORT_INFORMATION>");

        return sb.toString(); 
    }

    /**
     * Rebuilds a holder from text written by convertRepairTimesReportDataHolderToString. Only
     * direct children of the root element are examined. Unknown element names are skipped, and a
     * name that repeats calls its setter again with the later value.
     */
    public FakturaDataHolder convertStringToRepairTimesReportDataHolder(String data)
    {
        // A new holder is filled rather than the shared field, so each caller decides whether to
        // install the result.
        FakturaDataHolder _dataHolder = new FakturaDataHolder();

        Document doc=null;
        
        try
        {
            DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
            // stored data never contains a DOCTYPE; refuse it to keep external entities out
            dbfac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder docBuilder = dbfac.newDocumentBuilder();

            // On any parse or processing error the catch below returns the holder as far as it was
            // filled. Fields and positions read before the error stay set. The method never
            // returns null and never throws.
            // The stored text is parsed as characters, so it comes back as it was written whatever
            // encoding the declaration names.
            doc = docBuilder.parse(new InputSource(new StringReader(data)));

            // The root element's name is not checked, so any root with matching child names loads.
            Node node = doc.getDocumentElement();
            NodeList nl = node.getChildNodes();            
            for(int i = 0; i < nl.getLength(); i++)
            {
                Node child = nl.item(i);
                // getChildNodes also returns text and whitespace nodes between elements; this
                // node-type test skips them.
                if(child.getNodeType() == Node.ELEMENT_NODE)
                {
                    // getAttribute returns an empty string when the value attribute is absent, so
                    // an element such as <MECHANIC /> sets the field to "" rather than leaving it
                    // untouched.
                    if ("MECHANIC".equals(child.getNodeName()))
                        _dataHolder.setMechanic(((Element)child).getAttribute("value"));
                    
                    else if("CLIENT_TITLE".equals(child.getNodeName()))
                        _dataHolder.setClient_title(((Element)child).getAttribute("value")); 
                        
                    else if("CLIENT_NAME".equals(child.getNodeName()))
                        _dataHolder.setClient_name(((Element)child).getAttribute("value"));
 
                    else if("CLIENT_ADRESS".equals(child.getNodeName()))
                        _dataHolder.setClient_adress(((Element)child).getAttribute("value"));
  
                    else if("CLIENT_CITY".equals(child.getNodeName())) 
                        _dataHolder.setClient_city(((Element)child).getAttribute("value"));
  
                    else if("CLIENT_TEL".equals(child.getNodeName()))
                        _dataHolder.setClient_tel(((Element)child).getAttribute("value"));

                    else if("CLIENT_FAX".equals(child.getNodeName())) 
                        _dataHolder.setClient_fax(((Element)child).getAttribute("value"));
  
                    else if("INVOICE_NR".equals(child.getNodeName())) 
                        _dataHolder.setInvoicenr(((Element)child).getAttribute("value"));

                    else if("CARNUMBER".equals(child.getNodeName())) 
                        _dataHolder.setCarnumber(((Element)child).getAttribute("value"));

                    else if("AW_BASE_COST".equals(child.getNodeName())) 
                        _dataHolder.setAwbasecost(((Element)child).getAttribute("value"));

                    else if("COMMENT".equals(child.getNodeName())) 
                        _dataHolder.setComment(((Element)child).getAttribute("value"));

                    else if("TAX".equals(child.getNodeName())) 
                        _dataHolder.setTax(((Element)child).getAttribute("value"));

                    else if("CURRENCY_ID".equals(child.getNodeName()))
                        _dataHolder.setCurrency_id(((Element)child).getAttribute("value"));
                    
                    else if("CURRENCY_DESC".equals(child.getNodeName()))
                        _dataHolder.setCurrencyDesc(((Element)child).getAttribute("value"));    

                    else if("ACTUAL_KILOMETER".equals(child.getNodeName()))
                        _dataHolder.setActual_kilometer(((Element)child).getAttribute("value"));
                    
                    else if("SENDER".equals(child.getNodeName()))
                        _dataHolder.setSender(((Element)child).getAttribute("value"));
                    
                    else if("RC_DATE".equals(child.getNodeName()))
                        _dataHolder.setRc_date(((Element)child).getAttribute("value"));
                    
                    else if("MANUFACTURER".equals(child.getNodeName()))
                        _dataHolder.setManufacturer(((Element)child).getAttribute("value"));
                    
                    else if("MODEL".equals(child.getNodeName()))
                        _dataHolder.setModel(((Element)child).getAttribute("value"));
                    
                    else if("MODEL_TYP".equals(child.getNodeName()))
                        _dataHolder.setModel_typ(((Element)child).getAttribute("value")); 
                               
                    else if("MANU_MODEL".equals(child.getNodeName()))
                        _dataHolder.setManu_model(((Element)child).getAttribute("value"));
                    
                    else if("ENGINECODE".equals(child.getNodeName()))
                        _dataHolder.setEnginecode(((Element)child).getAttribute("value"));  
                        
                    else if("RC_YEAR".equals(child.getNodeName()))
                        _dataHolder.setRc_year(((Element)child).getAttribute("value"));
                        
                    else if("CURRENCY_FACTOR_RC".equals(child.getNodeName()))
                        _dataHolder.setCurrency_factor_rc(((Element)child).getAttribute("value"));
                        
                    else if("REPORT_SUM_WITHOUTTAX".equals(child.getNodeName()))
                        _dataHolder.setReport_sum_withouttax(((Element)child).getAttribute("value"));    
                        
                    else if("TOTALPRICEWITHTAX".equals(child.getNodeName()))
                        _dataHolder.setTotalPriceWithTax(((Element)child).getAttribute("value"));
                        
                    else if("UST_NUMBER".equals(child.getNodeName()))
                        _dataHolder.setUst_number(((Element)child).getAttribute("value"));
                        
                    else if("KTYPNR".equals(child.getNodeName()))
                        _dataHolder.setKtypnr(((Element)child).getAttribute("value"));
                    
					else if("AD_AW0_ID".equals(child.getNodeName()))
						_dataHolder.setAd_aw0_id(((Element)child).getAttribute("value"));
						
					else if("DOCUMENT_TYPE".equals(child.getNodeName()))
						_dataHolder.setDocumentType(getInt(((Element)child).getAttribute("value")));
						
					else if("WORK_EFFORT_UNIT".equals(child.getNodeName()))
						_dataHolder.setWorkEffortUnit(((Element)child).getAttribute("value"));
						
		  		   	else if( "CLIENT_NUMBER".equals(child.getNodeName()) )
    					_dataHolder.setClient_number(((Element)child).getAttribute("value"));		   							   
						    					
		  		   	else if( "CLIENT_ZIP".equals(child.getNodeName()) )
    					_dataHolder.setClient_zip(((Element)child).getAttribute("value"));		

		  		   	else if( "EMAIL".equals(child.getNodeName()) )
    					_dataHolder.setEmail(((Element)child).getAttribute("value"));		
    						
                    else if("AWLIST_ROWS".equals(child.getNodeName()))
                    {
                        // Positions are read only from AWLIST_ROW elements directly inside
                        // AWLIST_ROWS. If several AWLIST_ROWS elements appear, the rows of each
                        // are inserted in document order.
                        NodeList nl_list = child.getChildNodes();
                        for(int j = 0; j < nl_list.getLength(); j++)
                        {
                            Node child_list = nl_list.item(j);
                            if(child_list.getNodeType() == Node.ELEMENT_NODE && "AWLIST_ROW".equals(child_list.getNodeName()))
                            {
                                // Sixteen slots, one per FakturaPosition constructor argument.
                                // They are pre-filled so a row that omits, say, OPERATION passes
                                // "" for index 15 rather than null.
                                String[] data_row = new String[16];
                                // fillArrayWithEmptyStrings fills and returns the same array, so
                                // this assignment keeps the reference unchanged.
                                data_row = fillArrayWithEmptyStrings(data_row);
                                NodeList nl_row = child_list.getChildNodes();
                                for(int k = 0; k < nl_row.getLength(); k++)
                                {
                                    Node child_row = nl_row.item(k);
                                    if(child_row.getNodeType() == Node.ELEMENT_NODE)
                                    {
                                        // If a sub-element appears twice in one row, the later
                                        // value overwrites the earlier slot.
                                        if("POSITION".equals(child_row.getNodeName()))
                                            data_row[0] = ((Element)child_row).getAttribute("value");
                                            
                                        else if("AMOUNT".equals(child_row.getNodeName()))
                                            data_row[1]= ((Element)child_row).getAttribute("value");
                                       
                                        else if("DESC".equals(child_row.getNodeName()))
                                            data_row[2] = ((Element)child_row).getAttribute("value");
                                     
                                        else if("AW".equals(child_row.getNodeName()))
                                            data_row[3] = ((Element)child_row).getAttribute("value");

         
                                        else if("AW_BASE".equals(child_row.getNodeName()))
                                            data_row[4] = ((Element)child_row).getAttribute("value");
                                       
                                        else if("DETAILS".equals(child_row.getNodeName()))
                                            data_row[5] = ((Element)child_row).getAttribute("value");
                                        
                                        else if("BASEPRICE".equals(child_row.getNodeName()))
                                             data_row[6] = ((Element)child_row).getAttribute("value");
                                         
                                        else if("SINGLEPRICE".equals(child_row.getNodeName()))
                                             data_row[7] = ((Element)child_row).getAttribute("value");
                                            
                                        else if("QUANTITYUNIT".equals(child_row.getNodeName()))
											data_row[8] = ((Element)child_row).getAttribute("value");    
												
										else if("BASEPRICE_SDESC".equals(child_row.getNodeName()))
											data_row[9] = ((Element)child_row).getAttribute("value"); 
											
										else if("MAIN_NUMBER".equals(child_row.getNodeName()))
											data_row[10] = ((Element)child_row).getAttribute("value");	
																				
										else if("MAIN_DESC".equals(child_row.getNodeName()))
											data_row[11] = ((Element)child_row).getAttribute("value");		
											
										else if("PARENT_NUMBER".equals(child_row.getNodeName()))
											data_row[12] = ((Element)child_row).getAttribute("value");	
												
										else if("PARENT_DESC".equals(child_row.getNodeName()))
											data_row[13] = ((Element)child_row).getAttribute("value");	
																				
										else if("NUMBER".equals(child_row.getNodeName()))
											data_row[14] = ((Element)child_row).getAttribute("value");	
											
										else if("OPERATION".equals(child_row.getNodeName()))
											data_row[15] = ((Element)child_row).getAttribute("value");
                                    }
								}
                                // A position is inserted for every AWLIST_ROW even when it has no
                                // recognised sub-elements; such a row gets sixteen empty strings.
                                _dataHolder.insertFakturaPosition(
											_dataHolder.new FakturaPosition(data_row[0], data_row[1], data_row[2],
											data_row[3], data_row[4], data_row[5], data_row[6], data_row[7], data_row[8],
											data_row[9], data_row[10], data_row[11], data_row[12], data_row[13],
											data_row[14], data_row[15])
					
								); 
                            }
                        }
                    }
					   
				}
				
			}
			// The success path returns the same object that the catch returns partly filled.
			return _dataHolder;
            
         }
         catch(Exception e)
         {
            System.out.println("error parse fileReceiveConfirmation-document");
            e.printStackTrace();
            return _dataHolder;
         }
    }
    
    /**
     * Writes "" into every slot in place and returns the same array; a zero-length array is
     * returned unchanged.
     */
    private String[] fillArrayWithEmptyStrings(String[] data)
    {
        for(int i = 0; i<data.length; i++)
            data[i] ="";
            
        return data;
    }
    
    /**
     * Replaces a null holder with an empty one and stores it as the shared field. Callers of this
     * getter, the notify methods and the serializer included, therefore never receive null.
     */
    public FakturaDataHolder getFakturaDataHolder()
    {
		if(reportHolder == null)
			reportHolder = new FakturaDataHolder();
        return reportHolder;
    }
    
	public void setReportHolder(FakturaDataHolder _holder)
	{
		// A null argument installs an empty holder, so the field is non-null after this call.
		// Otherwise the given holder is stored by reference, and later edits through either
		// reference are shared.
		if(_holder == null)
			this.reportHolder = new FakturaDataHolder();
		else
			this.reportHolder = _holder;
	}    
    
    public PDMaskInformation getFakturaDataHolderMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    	throws PDAppServerException
	{
		// Every registered callback is told to close its holder mask, in registration order,
		// before the new description is returned. An exception from a callback stops the loop, and
		// no description is returned.
		for(int i=0; i<fakturaCallbacks.size(); i++)
			fakturaCallbacks.elementAt(i).closeFakturaDataHolderMask(session, params, xmlContainer);

		// Describes the report mask by class and instance name with a 620 by 530 size; the mask is
		// not opened here.
		return new PDMaskInformation(application,"gallelor.masks.Mask_awreportmaskImpl", "awreportmask",620,530);
	}
    
	/*
	 * View change support
	 */
	private Vector<InternalFakturaFunctionCallbackInterface> fakturaCallbacks = new Vector<InternalFakturaFunctionCallbackInterface>();

	public void addFakturaFunctionCallback(InternalFakturaFunctionCallbackInterface cb)
	{
		// A callback already present, by equals, is not added again, so registering the same one
		// twice still gives one notification per event.
		if(!fakturaCallbacks.contains(cb))
			fakturaCallbacks.add(cb);
	}

	public void notifyFakturaDataHolderChanged(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Each callback receives the holder through getFakturaDataHolder, so a null field is
		// replaced before the first callback runs and all callbacks get the same object.
		for(int i=0; i<fakturaCallbacks.size(); i++)
			fakturaCallbacks.elementAt(i).onFakturaDataHolderChanged(getFakturaDataHolder(), session, params, xmlContainer);
	}
	public void notifyFakturaDataHolderRecalculate(String maskname,Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Same loop as the change notification, with the caller's mask name passed to each
		// callback unchanged.
		for(int i=0; i<fakturaCallbacks.size(); i++)
			fakturaCallbacks.elementAt(i).onFakturaDataHolderRecalculate(getFakturaDataHolder(), maskname, session, params, xmlContainer);
	}

	public void removeFakturaFunctionCallback(InternalFakturaFunctionCallbackInterface cb)
	{
		// Removing a callback that is not registered does nothing; removal matches by equals, like
		// the duplicate check in addFakturaFunctionCallback.
		if(fakturaCallbacks.contains(cb))
			fakturaCallbacks.remove(cb);
	}
	
	/*
	 * Currency support
	 */

	public Currency[] getCurrencies(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        Vector<Currency> currencies = new Vector<Currency>();
        // Currencies are read from the session's WOW_CurrencyList datasource on every call and
        // nothing is cached, so getDefaultCurrency also triggers a fresh read.
        PDAppServerList WOW_CurrencyList = PDMaskEquivalent.getListDatasource(session, "WOW_CurrencyList");

        // Each row becomes one Currency built from its row id, short description, description,
        // factor and flag columns. The factor goes through getDouble with 1.0 as the second
        // argument, and the flag goes through getBool.
        for(PDAppServerListRow row : WOW_CurrencyList.getBlockDataByIndex(0, -1))
			currencies.add(new Currency(row.row_id, row.getData("CURRENCY_SDESC"), row.getData("CURRENCY_DESC"), getDouble(row.getData("CURRENCY_FACTOR"), 1.0), getBool(row.getData("CURRENCY_FLAG"))));

        // An empty list yields a zero-length array, not null.
        return currencies.toArray(new Currency[0]);
    }
	
	public Currency getDefaultCurrency(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		Currency[] currencies = getCurrencies(session, params, xmlContainer);

		for(Currency currency : currencies)
		{
			// The first currency in row order whose isDefault is true is returned; when several
			// are flagged, the later ones are never reached.
			if(currency.isDefault())
				return currency;
		}

		// Null when no currency is marked default, including when the list is empty, so callers
		// must handle a missing default.
		return null;
	}
    
}
