/*
 * Drives the cost report mask through a HostSession the way a user would, by setting fields,
 * calling handlers and answering dialogs, and checks the printed mask output and the shared
 * FakturaDataHolder. The static helpers prepared, labour and part build a session with two
 * currencies and one base price, then add positions. Other test classes reuse these helpers. Each
 * test opens the report with "function cost_proposel" before adding positions, because both
 * helpers call handlers of the open awreportmask.
 */
package gallelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AppServer.basic.PDAppServerListRow;
import AppServer.business_logic.Application;
import AppServer.interface_logic.FakturaDataHolder;

import gallelor.masks.Mask_awreportmaskImpl;

import org.junit.jupiter.api.Test;

class AwReportTest
{
    /**
     * Semicolon-separated client line that the host reads after onSelectClient or onNewClient. The
     * tests check its first field as the client number, fields two to four as the name label,
     * fields five to seven as the address labels, and the last field as the holder's email.
     */
    static final String CLIENT = "client 1001;Mr;John;Smith;Elm Street 3;54321;Shelbyville;555-1;;john@example.com";

    /** EUR (1.0), USD (2.0), cost base work values, base price MECH 90 EUR; the report not yet open. */
    static HostSession prepared(String... settings) throws Exception
    {
        // Settings are passed through, so a test can override a host property such as
        // session.man_aw before anything is created.
        HostSession h = new HostSession(settings);
        h.run("config 1");
        h.currency("EUR", "Euro", "1.0");
        h.currency("USD", "Dollar", "2.0");
        // The cost base is selected before the first base price is saved. The MECH price of 90 EUR
        // is the only base price, so labour positions default to it.
        h.run("config 2", "set awreport_config cost_base 1", "call awreport_config onSelectCostBase", "call awreport_config onnew",
              "set awreport_config baseprice_sdesc MECH", "set awreport_config baseprice_desc Mechanics", "set awreport_config baseprice_cost 90",
              "call awreport_config onsave");
        return h;
    }

    static String labour(HostSession h, String aw, String desc)
    {
        // The quantity unit is left at its default, which makes this a labour position. The
        // escaped \n in details reaches the holder as a real line break, as the labour test
        // asserts.
        return h.run("call awreportmask onAddPartsManual", "set awreport_addpartsmanual amount " + aw, "set awreport_addpartsmanual desc " + desc,
                     "set awreport_addpartsmanual details front axle\\nboth sides", "call awreport_addpartsmanual onOk");
    }

    static String part(HostSession h, String amount, String desc, String price, String currency)
    {
        // Quantity unit 2 is selected and onSelect is called first, because for unit 2 that call
        // enables singleprice and currency; see quantityUnitSwitchesFieldsAndAwBaseDefaultsToOne.
        return h.run("call awreportmask onAddPartsManual", "set awreport_addpartsmanual quantityunit 2", "call awreport_addpartsmanual onSelect",
                     "set awreport_addpartsmanual amount " + amount, "set awreport_addpartsmanual desc " + desc,
                     "set awreport_addpartsmanual singleprice " + price, "set awreport_addpartsmanual currency " + currency,
                     "call awreport_addpartsmanual onOk");
    }

    @Test
    void openShowsTypesNumberTaxAndCurrency() throws Exception
    {
        HostSession h = prepared();
        // The counter for document type 2 is set to 40, and the opened report proposes the next
        // number, 41.
        h.host.application.setConfigurationParameter(h.session, "FAKTUR_2", "40");
        h.host.application.setConfigurationParameter(h.session, "ust_number", "DE123");
        String out = h.run("function cost_proposel");
        assertTrue(out.contains("<row id=\"1\">1 | Cost estimate</row><row id=\"2\">2 | Order</row><row id=\"3\">3 | Invoice</row><row id=\"4\">4 | Supplier order</row>"), out);
        assertTrue(out.contains("<edit name=\"number\" state=\"enabled\">41</edit>"), out);
        // No tax was configured, so the mask shows 19 and the next assertion checks that this
        // default was also written to TAXPERCENT.
        assertTrue(out.contains("<label name=\"taxpercent_label\" state=\"enabled\">19</label>") && out.contains(">DE123</label>"), out);
        assertEquals("19", h.config("TAXPERCENT"));
        assertTrue(out.contains("<label name=\"currencyLabel\" state=\"enabled\">EUR</label>"), out);
        assertTrue(out.contains("<label name=\"clientNumber\" state=\"enabled\"> - </label>") && out.contains("<label name=\"noClientSelected\" state=\"enabled\">"), out);
        assertTrue(out.contains("<button name=\"synchronise\" state=\"enabled\">"), out);
        // The report date defaults to today in dd.MM.yyyy form. The test could fail if it runs
        // across midnight.
        assertEquals(new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date()), h.holder().getRc_date());

        // A session with no currencies and an empty transmit_functions setting reports the missing
        // currency and hides the synchronise button.
        HostSession bare = new HostSession("transmit_functions=");
        out = bare.run("function cost_proposel");
        assertTrue(out.contains("<message from=\"awreportmask\">The configured currency does not exist.</message>"), out);
        assertTrue(out.contains("<button name=\"synchronise\" state=\"hidden\">"), out);
    }

    @Test
    void clientIsPickedOrEntered() throws Exception
    {
        HostSession h = prepared();
        h.run("function cost_proposel");
        String out = h.run("call awreportmask onSave", "call awreportmask printAWReport");
        // Saving and printing are both refused without a client, so the message appears exactly
        // twice: split yields one more piece than there are matches.
        assertEquals(2, out.split("Please select a client first.").length - 1, out);
        // The line after onSelectClient is the client answer the host hands back to the mask.
        out = h.run("call awreportmask onSelectClient", CLIENT);
        assertTrue(out.contains(">1001</label>") && out.contains(">Mr John Smith</label>") && out.contains(">Elm Street 3 </label>")
                   && out.contains(">54321 Shelbyville</label>") && out.contains("<label name=\"noClientSelected\" state=\"hidden\">"), out);
        assertEquals("john@example.com", h.holder().getEmail());
        out = h.run("call awreportmask onNewClient", "client 1002;Mrs;Ann;;Oak Road 1;11111;Ogdenville;;;");
        assertTrue(out.contains("<clientmask kind=\"new\"/>") && out.contains(">Mrs Ann</label>"), out);
        // Entering a new client opens the client mask in "new" mode and does not save the report
        // as a side effect.
        assertFalse(out.contains("The report was saved."), out);
    }

    @Test
    void vehicleFillsTheReportAndTakesEditedValuesBack() throws Exception
    {
        HostSession h = prepared();
        // The vehicle line gives make and model, then key=value fields that fill the plate,
        // mileage, engine size, engine code and year of the report.
        h.run("vehicle VW;Golf;PLATE_NUMBER=S-AB 123;MILAGE=45000;LITER=1.6;MOTOR_CODE=CAX;YEAR=2015");
        String out = h.run("function cost_proposel");
        assertTrue(out.contains("<edit name=\"carnumber\" state=\"enabled\">S-AB 123</edit>") && out.contains(">45000</edit>")
                   && out.contains(">VW</label>") && out.contains(">Golf</label>") && out.contains(">1.6</label>") && out.contains(">CAX</label>"), out);
        assertEquals("2015", h.holder().getRc_year());
        // closeAWReport copies the edited mask fields back into the holder. Without that call the
        // holder would still hold the vehicle values.
        h.run("set awreportmask carnumber S-XY 9", "set awreportmask actual_kilometer 46000", "call awreportmask closeAWReport");
        assertEquals("S-XY 9", h.holder().getCarnumber());
        assertEquals("46000", h.holder().getActual_kilometer());
        // Make and model are joined by one space into manu_model.
        assertEquals("VW Golf", h.holder().getManu_model());
    }

    @Test
    void labourAndPartPositionsAreAddedEditedAndDeleted() throws Exception
    {
        HostSession h = prepared();
        h.run("function cost_proposel");
        String out = labour(h, "12", "Change brake pads");
        // The row shows the 12 work values entered, the work-value base 10 taken from
        // session.man_aw, and the MECH base price of 90.00.
        assertTrue(out.contains("<row id=\"1\"> | 1 | Change brake pads | 12 | 10 | 90.00</row>"), out);
        FakturaDataHolder.FakturaPosition labour = h.holder().getFakturaPositions()[0];
        assertEquals("MECH", labour.BASEPRICE_SDESC);
        assertEquals("1", labour.QUANTITYUNIT);
        assertEquals("front axle\nboth sides", labour.DETAILS);

        // Currency 2 is USD with factor 2.0, so the entered single price 15.5 is stored in the
        // report currency as 15.5 / 2.0 = 7.75. A part row leaves the work-value columns empty.
        out = part(h, "2", "Brake pad", "15.5", "2");
        assertTrue(out.contains("<row id=\"2\"> | 2 | Brake pad |  |  | 7.75</row>"), out);
        FakturaDataHolder.FakturaPosition part = h.holder().getFakturaPositions()[1];
        assertEquals("7.75", part.SINGLEPRICE);
        assertEquals("2", part.QUANTITYUNIT);

        // Selecting grid row 1 and calling onEdit reopens the position dialog filled with that
        // position's values.
        out = h.run("set awreportmask awgrid 1", "call awreportmask onSelect", "call awreportmask onEdit");
        assertTrue(out.contains("<edit name=\"amount\" state=\"enabled\">12</edit>") && out.contains("<combobox name=\"baseprice\" state=\"enabled\">1</combobox>"), out);
        h.run("set awreport_addpartsmanual amount 14", "call awreport_addpartsmanual onOk");
        // Editing changes the existing FakturaPosition in place, so the same object keeps ID 1 and
        // only AW changes from 12 to 14.
        assertSame(labour, h.holder().getFakturaPositions()[0]);
        assertEquals(1, labour.ID);
        assertEquals("14", labour.AW);

        out = h.run("set awreportmask awgrid 2", "call awreportmask onSelect", "call awreportmask deleteAW");
        assertTrue(out.contains("Delete the selected position?"), out);
        // Slot 3 cancels the delete, so both positions remain.
        h.run("answer 3");
        assertEquals(2, h.holder().getFakturaPositions().length);
        // Row 2 is still selected after the cancelled dialog, so a second deleteAW followed by
        // slot 4 deletes the part.
        out = h.run("call awreportmask deleteAW", "answer 4");
        assertEquals(1, h.holder().getFakturaPositions().length);
        assertFalse(out.contains("Brake pad"), out);
    }

    @Test
    void quantityUnitSwitchesFieldsAndAwBaseDefaultsToOne() throws Exception
    {
        // With session.man_aw at 0 the work-value base falls back to 1 instead of 0.
        HostSession h = prepared("session.man_aw=0");
        h.run("function cost_proposel");
        String out = h.run("call awreportmask onAddPartsManual");
        assertTrue(out.contains("<edit name=\"aw_base\" state=\"enabled\">1</edit>") && out.contains("<edit name=\"singleprice\" state=\"hidden\">"), out);
        // Quantity unit 2 swaps the visible fields: aw_base is hidden, and singleprice and
        // currency are shown.
        out = h.run("set awreport_addpartsmanual quantityunit 2", "call awreport_addpartsmanual onSelect");
        assertTrue(out.contains("<edit name=\"aw_base\" state=\"hidden\">") && out.contains("<edit name=\"singleprice\" state=\"enabled\">")
                   && out.contains("<combobox name=\"currency\" state=\"enabled\">"), out);
        // Returning to unit 1 shows the base price combobox again and hides the okBtn2 button.
        out = h.run("set awreport_addpartsmanual quantityunit 1", "call awreport_addpartsmanual onSelect");
        assertTrue(out.contains("<combobox name=\"baseprice\" state=\"enabled\">") && out.contains("<button name=\"okBtn2\" state=\"hidden\">"), out);
    }

    @Test
    void gridPriceFollowsTheHolderCurrencyFactor() throws Exception
    {
        HostSession h = prepared();
        h.run("function cost_proposel");
        labour(h, "12", "Service");
        // The holder's currency factor scales the grid price once the grid is redrawn; 90 x 1.5 =
        // 135.00.
        h.holder().setCurrency_factor_rc("1.5");
        String out = h.run("call awreportmask onSelectBondValueCalculation");
        assertTrue(out.contains("| 12 | 10 | 135.00</row>"), out);
    }

    @Test
    void documentTypeProposesTheNextNumber() throws Exception
    {
        HostSession h = prepared();
        // The invoice counter FAKTUR_3 is 7, so switching the title to type 3 proposes 8.
        h.host.application.setConfigurationParameter(h.session, "FAKTUR_3", "7");
        // The holder already has type 1 with number 5, so switching back to its own type shows
        // that stored number and not a counter value.
        h.holder().setDocumentType(1);
        h.holder().setInvoicenr("5");
        h.run("function cost_proposel");
        String out = h.run("set awreportmask document_title 3", "call awreportmask onSelectDocumentTitle");
        assertTrue(out.contains("<edit name=\"number\" state=\"enabled\">8</edit>"), out);
        out = h.run("set awreportmask document_title 1", "call awreportmask onSelectDocumentTitle");
        assertTrue(out.contains("<edit name=\"number\" state=\"enabled\">5</edit>"), out);
    }

    @Test
    void closeKeepsValuesAndSynchronizeReloads() throws Exception
    {
        HostSession h = prepared();
        h.run("function cost_proposel");
        String out = h.run("call awreportmask synchronize");
        // synchronize answers with a reload of the open mask instance.
        assertTrue(out.contains("<reload name=\"reloader\" instance=\"awreportmask\"/>"), out);
        out = h.run("set awreportmask comment Customer waits", "set awreportmask number 77", "set awreportmask document_title 2",
                    "call awreportmask closeAWReport");
        assertTrue(out.contains("<closed instance=\"awreportmask\"/>"), out);
        // Closing removes the mask from the session, but the holder keeps comment, number and
        // document type for a later reopen.
        assertFalse(h.session.masks.containsKey("awreportmask"));
        assertEquals("Customer waits", h.holder().getComment());
        assertEquals("77", h.holder().getInvoicenr());
        assertEquals(2, h.holder().getDocumentType());
    }

    @Test
    void otherModulesShareTheHolderAndItsGrid() throws Exception
    {
        HostSession h = prepared();
        FakturaDataHolder holder = new FakturaDataHolder();
        // containsKammData makes the report show the bondValues checkbox. It starts unchecked.
        holder.containsKammData = true;
        holder.insertFakturaPosition(holder.new FakturaPosition("1", "1", "Timing belt", "20", "10", "", "80", "", "1", "MECH", "", "", "", "", "", ""));
        // A holder handed in by another module replaces the module's own holder, and the report
        // then shows its positions.
        h.module().setReportHolder(holder);
        assertSame(holder, h.module().getFakturaDataHolder());
        String out = h.run("function cost_proposel");
        assertTrue(out.contains("<checkbox name=\"bondValues\" state=\"enabled\">0</checkbox>") && out.contains("Timing belt"), out);

        // The position is added directly to the shared holder while the mask is open, and it
        // appears once the grid is redrawn.
        holder.insertFakturaPosition(holder.new FakturaPosition("2", "3", "Bolt", "", "", "", "1.5", "1.5", "2", "", "", "", "", "", "", ""));
        out = h.run("set awreportmask bondValues 1", "call awreportmask onSelectBondValueCalculation");
        assertTrue(out.contains("<row id=\"2\">2 | 3 | Bolt |  |  | 1.50</row>"), out);
        h.run("call awreportmask closeAWReport");
        // A checked bondValues box is stored as AWCALCTYPE 2 when the report is closed.
        assertEquals("2", h.config("AWCALCTYPE"));

        Mask_awreportmaskImpl removed = new Mask_awreportmaskImpl(h.session, "other");
        h.module().addFakturaFunctionCallback(removed);
        h.module().removeFakturaFunctionCallback(removed);
        // setReportHolder(null) leaves the module with an empty holder, not a null one.
        h.module().setReportHolder(null);
        assertEquals(0, h.module().getFakturaDataHolder().getFakturaPositions().length);
    }

    @Test
    void rowsAsTextAndBack() throws Exception
    {
        HostSession h = prepared();
        h.run("function cost_proposel");
        Mask_awreportmaskImpl report = (Mask_awreportmaskImpl) h.session.masks.get("awreportmask");
        String[] f = {"", "", "", "", "", "", "", ""};
        // convertRowstoString prefixes each cell with a space, ends it with "{", and ends each row
        // with "}". The line break inside a cell is kept as it is.
        String text = report.convertRowstoString(new PDAppServerListRow[] {
            new PDAppServerListRow(1, new String[] {"1", "Service\r\ncheck oil", "12", "10", "WV", "MECH", "90", "108.00"}, f),
            new PDAppServerListRow(2, new String[] {"2", "Bolt", "3", "", "Pcs.", "", "1.50", "4.50"}, f)});
        assertEquals(" 1{ Service\r\ncheck oil{ 12{ 10{ WV{ MECH{ 90{ 108.00{} 2{ Bolt{ 3{ { Pcs.{ { 1.50{ 4.50{}", text);
        // Reading the text back splits the description at its line break. The first line stays the
        // description and the rest goes to a separate cell. Each row also gains its quantity unit,
        // 1 for the labour row and 2 for the part row.
        PDAppServerListRow[] rows = report.convertStringtoRows(text, h.session);
        assertEquals("1|1|Service|12|10|check oil|90|108.00|1|MECH", String.join("|", java.util.Arrays.copyOf(rows[0].row_data, 10)));
        assertEquals("2|3|Bolt|||1.50|4.50|2", String.join("|", rows[1].row_data[0], rows[1].row_data[1], rows[1].row_data[2], rows[1].row_data[3],
                                                                rows[1].row_data[4], rows[1].row_data[6], rows[1].row_data[7], rows[1].row_data[8]));
    }
}
