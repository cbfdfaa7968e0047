/*
 * Covers the report configuration mask: base prices with their standard and soft deletion, the
 * report currency, tax input, the cost base and the bond value option, plus the base price picker
 * mask. Setup creates EUR at factor 1.0 and USD at factor 1.5 and opens "config 2". Results are
 * read from the WOW_BasePriceRecord datasource and from configuration keys such as AWBASECOST,
 * CURRENCY, TAXPERCENT, AWCOSTBASE and AWCALCTYPE.
 */
package gallelor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AppServer.interface_logic.FakturaDataHolder;

import org.junit.jupiter.api.Test;

class ReportConfigurationTest
{
    /** EUR (1.0) and USD (1.5), and the configuration mask open. */
    private static HostSession configured(String... settings) throws Exception
    {
        HostSession h = new HostSession(settings);
        h.run("config 1");
        h.currency("EUR", "Euro", "1.0");
        h.currency("USD", "Dollar", "1.5");
        h.run("config 2");
        return h;
    }

    private static String basePrice(HostSession h, String sdesc, String desc, String cost)
    {
        // Adds one base price through the New and Save handlers. The new price is stored in the
        // current report currency, which is EUR unless a test changes it.
        return h.run("call awreport_config onnew", "set awreport_config baseprice_sdesc " + sdesc, "set awreport_config baseprice_desc " + desc,
                     "set awreport_config baseprice_cost " + cost, "call awreport_config onsave");
    }

    @Test
    void basePricesNewEditDeleteStandard() throws Exception
    {
        HostSession h = configured();
        String out = basePrice(h, "MECH", "Mechanics", "10");
        assertTrue(out.contains("<row id=\"1\">MECH | Mechanics | 10.00 | EUR | Standard</row>"), out);
        // The first base price saved becomes the standard, AWBASECOST 1. A second one leaves the
        // standard unchanged.
        assertEquals("1", h.config("AWBASECOST"));
        basePrice(h, "ELEC", "Electrics", "20");
        assertArrayEquals(new String[] {"20", "1", "0"}, h.record("WOW_BasePriceRecord", 2, "BASEPRICE_COST", "BASEPRICE_CURRENCY", "DELETED"));
        assertEquals("1", h.config("AWBASECOST"));

        out = h.run("set awreport_config baseprice 2", "call awreport_config onselect", "call awreport_config onedit");
        // The edit field shows the cost formatted with two decimals, but the next save stores the
        // typed value unchanged (25.5).
        assertTrue(out.contains("<edit name=\"baseprice_cost\" state=\"enabled\">20.00</edit>"), out);
        h.run("set awreport_config baseprice_cost 25.5", "call awreport_config onsave");
        assertEquals("25.5", h.record("WOW_BasePriceRecord", 2, "BASEPRICE_COST")[0]);

        // deleting a base price that is not the standard keeps the standard
        out = h.run("call awreport_config ondelete");
        assertTrue(out.contains("Delete the selected base price?"), out);
        h.run("answer 3");
        // Deletion is soft. The record stays and only its DELETED field turns to 1 after slot 4
        // confirms, while slot 3 leaves it at 0.
        assertEquals("0", h.record("WOW_BasePriceRecord", 2, "DELETED")[0]);
        h.run("call awreport_config ondelete", "answer 4");
        assertEquals("1", h.record("WOW_BasePriceRecord", 2, "DELETED")[0]);
        assertEquals("1", h.config("AWBASECOST"));

        basePrice(h, "BODY", "Body work", "30");
        h.run("set awreport_config baseprice 3", "call awreport_config onselect", "call awreport_config setStandardBasePrice");
        assertEquals("3", h.config("AWBASECOST"));
        // deleting the standard makes the first remaining base price the standard
        out = h.run("call awreport_config ondelete", "answer 4");
        assertEquals("1", h.config("AWBASECOST"));
        assertTrue(out.contains("<row id=\"1\">MECH | Mechanics | 10.00 | EUR | Standard</row></rows>"), out);
    }

    @Test
    void reportCurrencyConvertsCosts() throws Exception
    {
        HostSession h = configured();
        basePrice(h, "MECH", "Mechanics", "10");
        // Switching the report currency to USD converts the stored costs with the factors, 10 x
        // 1.5 = 15.0, and rewrites their currency to 2.
        String out = h.run("set awreport_config currency 2", "call awreport_config onselectcurrency");
        assertEquals("2", h.config("CURRENCY"));
        assertArrayEquals(new String[] {"15.0", "2"}, h.record("WOW_BasePriceRecord", 1, "BASEPRICE_COST", "BASEPRICE_CURRENCY"));
        assertTrue(out.contains("MECH | Mechanics | 15.00 | USD"), out);
        // with the old currency gone the costs keep their values and take the new currency
        h.run("config 1", "set currencyadministrationmask currency 2", "call currencyadministrationmask onselect",
              "call currencyadministrationmask ondelete", "answer 4", "config 2", "set awreport_config currency 1", "call awreport_config onselectcurrency");
        assertArrayEquals(new String[] {"15.0", "1"}, h.record("WOW_BasePriceRecord", 1, "BASEPRICE_COST", "BASEPRICE_CURRENCY"));
    }

    @Test
    void taxIsStoredWithoutPercentSign() throws Exception
    {
        HostSession h = configured();
        String out = h.run("config 2");
        // Until a cost base is chosen the cost_base combobox has no selection (-1).
        assertTrue(out.contains("<rows control=\"cost_base\" value=\"-1\""), out);
        // A trailing percent sign is dropped before the tax is stored, so "16 %" becomes "16".
        h.run("set awreport_config taxpercent 16 %", "call awreport_config onChangeTax");
        assertEquals("16", h.config("TAXPERCENT"));
        // Reopening the mask shows the stored 16, and changing it to 7 is then saved.
        out = h.run("config 2", "set awreport_config taxpercent 7", "call awreport_config onChangeTax");
        assertTrue(out.contains("<edit name=\"taxpercent\" state=\"enabled\">16</edit>"), out);
        assertEquals("7", h.config("TAXPERCENT"));
    }

    @Test
    void costBaseAsksOnlyWhenTheReportHasPositions() throws Exception
    {
        HostSession h = configured();
        h.run("set awreport_config cost_base 1", "call awreport_config onSelectCostBase");
        assertEquals("1", h.config("AWCOSTBASE"));

        FakturaDataHolder holder = h.holder();
        // A position is put straight into the shared holder so that the report has content when
        // the cost base changes.
        holder.insertFakturaPosition(holder.new FakturaPosition("", "1", "Oil", "", "", "", "5", "5", "2", "", "", "", "", "", "", ""));
        String out = h.run("set awreport_config cost_base 2", "call awreport_config onSelectCostBase");
        assertTrue(out.contains("Changing the cost base empties the report's positions"), out);
        // Slot 3 declines, which keeps the old cost base and the position.
        h.run("answer 3");
        assertEquals("1", h.config("AWCOSTBASE"));
        assertEquals(1, holder.getFakturaPositions().length);
        // The cost_base field still holds 2, so calling the handler again repeats the question.
        // Slot 4 then stores the new base and empties the report.
        h.run("call awreport_config onSelectCostBase", "answer 4");
        assertEquals("2", h.config("AWCOSTBASE"));
        assertEquals(0, holder.getFakturaPositions().length);
    }

    @Test
    void bondValueCalculationNeedsTheKammModule() throws Exception
    {
        HostSession h = configured();
        String out = h.run("config 2");
        assertTrue(out.contains("<rows control=\"bondvalue_calculation\" value=\"-1\" columns=\"YESNO | YESNO\"><row id=\"1\">No | No</row><row id=\"2\">Yes | Yes</row>"), out);
        h.run("set awreport_config bondvalue_calculation 2", "call awreport_config onSelectBondValueCalculation");
        // Choosing row 2 (Yes) stores AWCALCTYPE 2.
        assertEquals("2", h.config("AWCALCTYPE"));

        // Without the kamm_aw_module the bond value combobox and its label are hidden.
        out = configured("modules=").run("config 2");
        assertTrue(out.contains("<combobox name=\"bondvalue_calculation\" state=\"hidden\">") && out.contains("<label name=\"TCLabel8\" state=\"hidden\">"), out);
    }

    @Test
    void pickerHandsTheChosenBasePriceToTheCallback() throws Exception
    {
        HostSession h = configured();
        basePrice(h, "MECH", "Mechanics", "10");
        basePrice(h, "ELEC", "Electrics", "12.5");
        h.run("set awreport_config baseprice 2", "call awreport_config onselect", "call awreport_config ondelete", "answer 4");
        basePrice(h, "BODY", "Body work", "30");
        // The picker mask is opened under the instance name "picker", with host.picked as the
        // callback it reports to.
        String out = h.run("open gallelor.masks.Mask_awreport_selectImpl picker Mask_awreport_selectImpl.callbackfunction=host.picked");
        // The picker lists only base prices not marked deleted, so ELEC (id 2) is absent, and the
        // first listed record (id 1) is preselected.
        assertTrue(out.contains("<rows control=\"baseprice\" value=\"1\" columns=\"BASEPRICE_SDESC | BASEPRICE_DESC | BASEPRICE_COST | BASEPRICE_CURRENCY\">"
                                + "<row id=\"1\">MECH | Mechanics | 10.00 | EUR</row><row id=\"3\">BODY | Body work | 30.00 | EUR</row></rows>"), out);
        // OK with no base price chosen hands nothing on
        out = h.run("set picker baseprice", "call picker onOk");
        assertFalse(out.contains("<callback"), out);
        out = h.run("set picker baseprice 3", "call picker onOk");
        // The callback receives every column of the chosen base price, with the cost formatted to
        // two decimals.
        assertTrue(out.contains("baseprice.cost=30.00, baseprice.currency=1, baseprice.desc=Body work, baseprice.id=3, baseprice.sdesc=BODY"), out);
    }
}
