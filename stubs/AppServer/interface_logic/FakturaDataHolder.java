// Stand-in for the missing host application server: the report data (client, vehicle, money,
// positions) that the faktura module edits, saves and prints. Every String property starts as "".
package AppServer.interface_logic;

import java.util.ArrayList;
import java.util.List;

public class FakturaDataHolder
{
    public boolean containsKammData = false;
    private int documentType = 0;
    private final List<FakturaPosition> positions = new ArrayList<>();
    private int lastPositionId = 0;

    public int getDocumentType() { return documentType; }
    public void setDocumentType(int type) { documentType = type; }

    /** A snapshot of the positions, in insertion order. */
    public FakturaPosition[] getFakturaPositions()
    {
        return positions.toArray(new FakturaPosition[0]);
    }

    /** Appends the position; a position without an ID gets the next unique one. */
    public void insertFakturaPosition(FakturaPosition p)
    {
        if (p.ID == 0)
            p.ID = ++lastPositionId;
        positions.add(p);
    }

    public void insertFakturaPositions(FakturaPosition[] ps)
    {
        for (FakturaPosition p : ps)
            insertFakturaPosition(p);
    }

    public void removeFakturaPosition(FakturaPosition p)
    {
        positions.remove(p);
    }

    public void removeFakturaPositions()
    {
        positions.clear();
    }

    private String mechanic = "";
    public String getMechanic() { return mechanic; }
    public void setMechanic(String value) { mechanic = value; }

    private String client_title = "";
    public String getClient_title() { return client_title; }
    public void setClient_title(String value) { client_title = value; }

    private String client_name = "";
    public String getClient_name() { return client_name; }
    public void setClient_name(String value) { client_name = value; }

    private String client_adress = "";
    public String getClient_adress() { return client_adress; }
    public void setClient_adress(String value) { client_adress = value; }

    private String client_city = "";
    public String getClient_city() { return client_city; }
    public void setClient_city(String value) { client_city = value; }

    private String client_zip = "";
    public String getClient_zip() { return client_zip; }
    public void setClient_zip(String value) { client_zip = value; }

    private String client_tel = "";
    public String getClient_tel() { return client_tel; }
    public void setClient_tel(String value) { client_tel = value; }

    private String client_fax = "";
    public String getClient_fax() { return client_fax; }
    public void setClient_fax(String value) { client_fax = value; }

    private String client_number = "";
    public String getClient_number() { return client_number; }
    public void setClient_number(String value) { client_number = value; }

    private String email = "";
    public String getEmail() { return email; }
    public void setEmail(String value) { email = value; }

    private String invoicenr = "";
    public String getInvoicenr() { return invoicenr; }
    public void setInvoicenr(String value) { invoicenr = value; }

    private String carnumber = "";
    public String getCarnumber() { return carnumber; }
    public void setCarnumber(String value) { carnumber = value; }

    private String actual_kilometer = "";
    public String getActual_kilometer() { return actual_kilometer; }
    public void setActual_kilometer(String value) { actual_kilometer = value; }

    private String awbasecost = "";
    public String getAwbasecost() { return awbasecost; }
    public void setAwbasecost(String value) { awbasecost = value; }

    private String comment = "";
    public String getComment() { return comment; }
    public void setComment(String value) { comment = value; }

    private String tax = "";
    public String getTax() { return tax; }
    public void setTax(String value) { tax = value; }

    private String currency_id = "";
    public String getCurrency_id() { return currency_id; }
    public void setCurrency_id(String value) { currency_id = value; }

    private String currencyDesc = "";
    public String getCurrencyDesc() { return currencyDesc; }
    public void setCurrencyDesc(String value) { currencyDesc = value; }

    private String currency_factor_rc = "";
    public String getCurrency_factor_rc() { return currency_factor_rc; }
    public void setCurrency_factor_rc(String value) { currency_factor_rc = value; }

    private String sender = "";
    public String getSender() { return sender; }
    public void setSender(String value) { sender = value; }

    private String rc_date = "";
    public String getRc_date() { return rc_date; }
    public void setRc_date(String value) { rc_date = value; }

    private String manufacturer = "";
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String value) { manufacturer = value; }

    private String model = "";
    public String getModel() { return model; }
    public void setModel(String value) { model = value; }

    private String model_typ = "";
    public String getModel_typ() { return model_typ; }
    public void setModel_typ(String value) { model_typ = value; }

    private String manu_model = "";
    public String getManu_model() { return manu_model; }
    public void setManu_model(String value) { manu_model = value; }

    private String enginecode = "";
    public String getEnginecode() { return enginecode; }
    public void setEnginecode(String value) { enginecode = value; }

    private String rc_year = "";
    public String getRc_year() { return rc_year; }
    public void setRc_year(String value) { rc_year = value; }

    private String report_sum_withouttax = "";
    public String getReport_sum_withouttax() { return report_sum_withouttax; }
    public void setReport_sum_withouttax(String value) { report_sum_withouttax = value; }

    private String totalPriceWithTax = "";
    public String getTotalPriceWithTax() { return totalPriceWithTax; }
    public void setTotalPriceWithTax(String value) { totalPriceWithTax = value; }

    private String ust_number = "";
    public String getUst_number() { return ust_number; }
    public void setUst_number(String value) { ust_number = value; }

    private String ktypnr = "";
    public String getKtypnr() { return ktypnr; }
    public void setKtypnr(String value) { ktypnr = value; }

    private String ad_aw0_id = "";
    public String getAd_aw0_id() { return ad_aw0_id; }
    public void setAd_aw0_id(String value) { ad_aw0_id = value; }

    private String workEffortUnit = "";
    public String getWorkEffortUnit() { return workEffortUnit; }
    public void setWorkEffortUnit(String value) { workEffortUnit = value; }

    /** One report position: labour when AW is set, otherwise a part. */
    public class FakturaPosition
    {
        public int ID;
        public String POSITION, AMOUNT, DESC, AW, AW_BASE, DETAILS, BASEPRICE, SINGLEPRICE, QUANTITYUNIT, BASEPRICE_SDESC,
                      MAIN_NUMBER, MAIN_DESC, PARENT_NUMBER, PARENT_DESC, NUMBER, OPERATION;

        public FakturaPosition(String position, String amount, String desc, String aw, String awBase, String details, String basePrice,
                               String singlePrice, String quantityUnit, String basePriceSdesc, String mainNumber, String mainDesc,
                               String parentNumber, String parentDesc, String number, String operation)
        {
            POSITION = position;
            AMOUNT = amount;
            DESC = desc;
            AW = aw;
            AW_BASE = awBase;
            DETAILS = details;
            BASEPRICE = basePrice;
            SINGLEPRICE = singlePrice;
            QUANTITYUNIT = quantityUnit;
            BASEPRICE_SDESC = basePriceSdesc;
            MAIN_NUMBER = mainNumber;
            MAIN_DESC = mainDesc;
            PARENT_NUMBER = parentNumber;
            PARENT_DESC = parentDesc;
            NUMBER = number;
            OPERATION = operation;
        }
    }
}
