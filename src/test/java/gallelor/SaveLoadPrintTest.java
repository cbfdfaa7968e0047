/*
 * Checks saving the cost report to the storage module, loading it back, the XML round trip of the
 * holder, and printing. The report helper builds a report with one labour position (12 work values
 * at MECH 90 EUR), one part (2 x 15.50 EUR), a client whose surname contains an umlaut, and a
 * chosen document type. Stored entries are read from the host application's storedDocuments list,
 * one per save. The number checks, such as types 4 to 7 and the printed sums, follow from the
 * prices set up in AwReportTest.prepared.
 */
package gallelor;

import static gallelor.AwReportTest.CLIENT;
import static gallelor.AwReportTest.labour;
import static gallelor.AwReportTest.part;
import static gallelor.AwReportTest.prepared;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AppServer.business_logic.CommunicationInterfaceApplication.STORAGE_INFO;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.FakturaDataHolder;
import AppServer.interface_logic.InternalStorageCallBackInterface;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class SaveLoadPrintTest
{
    /** A report with a labour and a part position and a picked client, of the given type. */
    private static HostSession report(String type) throws Exception
    {
        HostSession h = prepared();
        h.run("function cost_proposel");
        labour(h, "12", "Change brake pads");
        // The part uses currency 1 (EUR, factor 1.0), so its single price stays 15.50, unlike the
        // USD part in AwReportTest.
        part(h, "2", "Brake pad", "15.5", "1");
        h.run("call awreportmask onSelectClient", CLIENT.replace("Smith", "Müller"), "set awreportmask document_title " + type,
              "call awreportmask onSelectDocumentTitle");
        return h;
    }

    private static STORAGE_INFO stored(HostSession h, int number)
    {
        // Document numbers count from 1, while the storage list counts from 0.
        return (STORAGE_INFO) h.host.application.storedDocuments.get(number - 1)[0];
    }

    @Test
    void saveStoresTheChosenTypeAndAsksBeforeSavingAgain() throws Exception
    {
        HostSession h = report("3");
        // The comment carries a non-ASCII sign and angle brackets, to check how they are escaped
        // in the stored XML.
        String out = h.run("set awreportmask comment Price in € <net>", "call awreportmask onSave");
        // An invoice (document type 3) is stored as storage type 5, and the first save has number
        // 1.
        assertTrue(out.contains("<stored number=\"1\" type=\"5\"/>") && out.contains("The report was saved."), out);
        STORAGE_INFO info = stored(h, 1);
        assertEquals(1, info.VERSION);
        // In the stored XML the umlaut and the euro sign stay as they are, the angle brackets
        // become &lt; and &gt;, and the line break in the details becomes &#10;.
        assertTrue(info.DATA.contains("<CLIENT_NAME value=\"John Müller\" />") && info.DATA.contains("<COMMENT value=\"Price in € &lt;net&gt;\" />")
                   && info.DATA.contains("<DESC value=\"Brake pad\" />") && info.DATA.contains("<DETAILS value=\"front axle&#10;both sides\" />")
                   && info.DATA.contains("<CURRENCY_DESC value=\"EUR\" />"), info.DATA);
        // Saving an invoice numbered 1 moves the invoice counter FAKTUR_3 to 1.
        assertEquals("1", h.config("FAKTUR_3"));

        out = h.run("call awreportmask onSave");
        // A second save of the same report asks how to proceed: slot 2 overrides, slot 3 saves a
        // new document and slot 4 cancels.
        assertTrue(out.contains("<button slot=\"2\">Override</button><button slot=\"3\">Save new</button><button slot=\"4\">Cancel</button>"), out);
        h.run("answer 4");
        assertEquals(1, h.host.application.storedDocuments.size());
        // a new save with a number not above the highest counter is refused
        out = h.run("call awreportmask onSave", "answer 3");
        assertTrue(out.contains("The report number must be higher than the last one used."), out);
        assertEquals(1, h.host.application.storedDocuments.size());
        // a client entered after the refused save answers no save message
        out = h.run("call awreportmask onNewClient", "client 1002;Mrs;Ann;Lee;Oak Road 1;11111;Springfield;;;");
        assertTrue(out.contains(">Mrs Ann Lee</label>") && !out.contains("The report was saved."), out);
        // overriding skips the number check and updates the same record
        h.run("set awreportmask comment changed", "call awreportmask onSave", "answer 2");
        assertEquals(1, h.host.application.storedDocuments.size());
        assertSame(info, stored(h, 1));
        assertTrue(info.DATA.contains("<COMMENT value=\"changed\" />"), info.DATA);
        // Saved as a new cost estimate (type 1) with number 9, the document is stored as storage
        // type 4, and FAKTUR_1 becomes 9.
        out = h.run("set awreportmask number 9", "set awreportmask document_title 1", "call awreportmask onSave", "answer 3");
        assertTrue(out.contains("<stored number=\"2\" type=\"4\"/>"), out);
        assertEquals("9", h.config("FAKTUR_1"));
        h.run("set awreportmask number 10", "set awreportmask document_title 2", "call awreportmask onSave", "answer 3",
              "set awreportmask number 11", "set awreportmask document_title 4", "call awreportmask onSave", "answer 3");
        // Orders (type 2) are stored as storage type 6 and supplier orders (type 4) as storage
        // type 7.
        assertEquals(6, stored(h, 3).DATA_TYPE);
        assertEquals(7, stored(h, 4).DATA_TYPE);
    }

    @Test
    void emptyNumberSkipsTheCheckAndAnUnknownTypeSavesNothing() throws Exception
    {
        HostSession h = report("0");
        // An empty number skips the number check, but document type 0 maps to no storage type, so
        // nothing is stored.
        h.run("set awreportmask number ", "call awreportmask onSave");
        assertTrue(h.host.application.storedDocuments.isEmpty());
        h.run("set awreportmask document_title 1", "call awreportmask onSave");
        assertEquals(1, h.host.application.storedDocuments.size());
    }

    @Test
    void loadRebuildsTheHolder() throws Exception
    {
        HostSession h = report("3");
        h.run("set awreportmask comment Price in € <net>", "call awreportmask onSave", "call awreportmask closeAWReport");
        // The holder is replaced by an empty one, and a value is set on it to show that loading
        // replaces it rather than merging into it.
        h.module().setReportHolder(null);
        h.holder().setKtypnr("4711");
        h.run("load 1");
        FakturaDataHolder loaded = h.holder();
        assertEquals("John Müller", loaded.getClient_name());
        assertEquals("Price in € <net>", loaded.getComment());
        assertEquals(3, loaded.getDocumentType());
        // After loading, the session parameters tec_id and ad_aw0_id are both "0".
        assertEquals("0", h.session.getStringParam("tec_id"));
        assertEquals("0", h.session.getStringParam("ad_aw0_id"));
        FakturaDataHolder.FakturaPosition[] positions = loaded.getFakturaPositions();
        assertEquals("front axle\nboth sides|MECH|1", positions[0].DETAILS + "|" + positions[0].BASEPRICE_SDESC + "|" + positions[0].QUANTITYUNIT);
        String out = h.run("function cost_proposel");
        // The reopened mask shows the loaded comment with its angle brackets escaped again for the
        // mask output.
        assertTrue(out.contains("<memo name=\"comment\" state=\"enabled\">Price in € &lt;net&gt;</memo>") && out.contains("| Brake pad |"), out);

        assertEquals("Cost estimate|Invoice|Order|Supplier order", String.join("|", h.module().getStorageTypeDescription(4),
            h.module().getStorageTypeDescription(5), h.module().getStorageTypeDescription(6), h.module().getStorageTypeDescription(7)));
        // Storage information is set to null before a save that another module asks for.
        h.module().setStorageInformation(null, h.session, null, null);
        // a save another module asks for right after a null record stores an empty report
        h.module().saveCostEstimateDataToStorageModule(false, "awreportmask", null, (InternalStorageCallBackInterface) h.session.masks.get("awreportmask"),
                                                       h.session, new Hashtable<>(), new XMLDisplayPluginContainer());
        // That save stores an empty report: the client name is blank and there are no position
        // rows. It also leaves the holder without positions and tec_id at "0".
        assertTrue(stored(h, 2).DATA.contains("<CLIENT_NAME value=\"\" />") && !stored(h, 2).DATA.contains("<AWLIST_ROWS>"), stored(h, 2).DATA);
        assertEquals(0, h.holder().getFakturaPositions().length);
        assertEquals("0", h.session.getStringParam("tec_id"));
    }

    @Test
    void positionWithAllFieldsSurvivesTheXmlRoundTrip() throws Exception
    {
        HostSession h = new HostSession();
        FakturaDataHolder holder = new FakturaDataHolder();
        holder.setKtypnr("4711");
        // Every one of the sixteen position fields is filled, including an ampersand, a line break
        // and double quotes, so that each one must survive escaping.
        holder.insertFakturaPosition(holder.new FakturaPosition("1", "2", "Desc & more", "3", "10", "a\nb", "90", "4.5", "1", "MECH", "M1", "Main",
                                                                "P1", "Parent", "N1", "OP \"x\""));
        h.module().setReportHolder(holder);
        // The holder is written to XML and parsed back. The next assertion checks the fields in
        // constructor order, and the holder-level field is checked after it.
        FakturaDataHolder back = h.module().convertStringToRepairTimesReportDataHolder(h.module().convertRepairTimesReportDataHolderToString());
        FakturaDataHolder.FakturaPosition p = back.getFakturaPositions()[0];
        assertEquals("1|2|Desc & more|3|10|a\nb|90|4.5|1|MECH|M1|Main|P1|Parent|N1|OP \"x\"",
                     String.join("|", p.POSITION, p.AMOUNT, p.DESC, p.AW, p.AW_BASE, p.DETAILS, p.BASEPRICE, p.SINGLEPRICE, p.QUANTITYUNIT,
                                 p.BASEPRICE_SDESC, p.MAIN_NUMBER, p.MAIN_DESC, p.PARENT_NUMBER, p.PARENT_DESC, p.NUMBER, p.OPERATION));
        assertEquals("4711", back.getKtypnr());
    }

    @Test
    void printRendersTheInvoice() throws Exception
    {
        HostSession h = report("3");
        h.run("vehicle VW;Golf;PLATE_NUMBER=S-AB 123;MILAGE=45000;YEAR=2015;MOTOR_CODE=CAX");
        String out = h.run("call awreportmask printAWReport");
        // The address block takes its lines from the salutation, full name, street, and postcode
        // with town of the picked client.
        assertTrue(out.contains("<report name=\"invoice\"><element name=\"address\" type=\"TEXTBOX\">Mr\nJohn Müller\nElm Street 3\n54321 Shelbyville</element>"), out);
        // The header repeats the two-line garage address from the session settings, followed by
        // the order number.
        assertTrue(out.contains("Garage Miller\nStation Road 5\n\nVAT no.:\n\n\nOrder no.: 1</element>"), out);
        // The labour total is 12 / 10 x 90 = 108.00. Its details are indented on new lines after
        // the description. The part total is 2 x 15.50 = 31.00.
        assertTrue(out.contains("<row>1 | Change brake pads\r\n  front axle\r\n  both sides | 12.00 |  | WV | MECH |  | 108.00</row>"
                                + "<row>2 | Brake pad | 2.00 |  | Pcs. |  | 15.50 | 31.00</row>"), out);
        // Net 108.00 + 31.00 = 139.00, and 19% tax gives 26.41, rounded from 26.41, for a gross of
        // 165.41 EUR.
        assertTrue(out.contains("<row>139.00 | 19.00 | 26.41 | 165.41 EUR</row>"), out);
        assertTrue(out.contains("<element name=\"TextBox16\" type=\"TEXTBOX\">Invoice</element>")
                   && out.contains("<element name=\"svs_short_table\" type=\"TABLE\"><row>MECH = 90 EUR / hour |  |  | </row>"), out);
        // the car number field, left empty, goes back into the vehicle document before the print reads it
        assertTrue(out.contains("<element name=\"carnumber\" type=\"TEXTBOX\"></element>"), out);
        assertEquals("EUR", h.holder().getCurrencyDesc());
        // the next print lists only the rates of the positions left
        out = h.run("set awreportmask awgrid 1", "call awreportmask onSelect", "call awreportmask deleteAW", "answer 4",
                    "call awreportmask printAWReport");
        assertTrue(out.contains("<row>1 | Brake pad | 2.00 |") && !out.contains("MECH = 90"), out);
    }

    @Test
    void printOfAStoredOrderKeepsTheCurrentReport() throws Exception
    {
        HostSession h = report("2");
        // Document type 2 with a client is saved at once as the first stored document.
        h.run("call awreportmask onSave");
        FakturaDataHolder current = new FakturaDataHolder();
        h.module().setReportHolder(current);
        // Printing stored document 1 renders it as an order with the order terms and without the
        // rate table. The holder set just before remains the module's holder.
        String out = h.run("print 1");
        assertTrue(out.contains("<report name=\"order\">") && out.contains("Repairs are carried out under the terms and conditions of Garage Miller.")
                   && !out.contains("svs_short_table"), out);
        assertSame(current, h.module().getFakturaDataHolder());
    }

    @Test
    void zeroWorkValuesWarnOnceAndFactorsScalePrices() throws Exception
    {
        HostSession h = report("1");
        // Two positions with zero work values trigger the warning only once per print.
        labour(h, "0", "Check");
        labour(h, "0", "Look");
        // The currency factor 1.5 scales the printed prices: the part becomes 15.50 x 1.5 = 23.25,
        // totalling 46.50, and the first labour position becomes 108 x 1.5 = 162.00.
        h.holder().setCurrency_factor_rc("1.5");
        String out = h.run("call awreportmask printAWReport");
        assertEquals(1, out.split("A position has 0 work values.").length - 1, out);
        assertTrue(out.contains("<row>2 | Brake pad | 2.00 |  | Pcs. |  | 23.25 | 46.50</row>") && out.contains("| 162.00</row>"), out);
    }

    @Test
    void shortRateListPutsFourRatesInARow() throws Exception
    {
        HostSession h = prepared();
        // R2 stands twice in the price list, and the position rate OLD in none
        for (String rate : new String[] {"R2", "R3", "R4", "R5", "R2"})
            h.run("call awreport_config onnew", "set awreport_config baseprice_sdesc " + rate, "set awreport_config baseprice_desc x",
                  "set awreport_config baseprice_cost 60", "call awreport_config onsave");
        h.run("function cost_proposel");
        FakturaDataHolder holder = h.holder();
        for (String rate : new String[] {"MECH", "R2", "R3", "R4", "R5", "OLD"})
            holder.insertFakturaPosition(holder.new FakturaPosition("", "1", "Work " + rate, "6", "10", "", "60", "", "1", rate, "", "", "", "", "", ""));
        holder.setDocumentType(1);
        h.run("call awreportmask onSelectClient", CLIENT);
        String out = h.run("set awreportmask document_title 1", "call awreportmask printAWReport");
        String table = out.substring(out.indexOf("<element name=\"svs_short_table\""));
        // The five known rates (MECH, R2, R3, R4, R5) fill one row of four and a second row
        // holding one rate and three empty cells.
        assertEquals(2, table.split("<row>").length - 1, table);
        assertTrue(table.contains(" |  |  | </row>") && table.contains("= 60 EUR / hour | "), table);
        assertFalse(table.contains("null") || table.contains("OLD") || table.split("R2 = ").length != 2, table);
    }
}
