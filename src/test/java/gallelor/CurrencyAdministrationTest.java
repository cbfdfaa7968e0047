/*
 * Checks the module's registration and the currency administration mask reached through the
 * configuration menu. Currencies are created through HostSession.currency and then read back from
 * the WOW_CurrencyRecord datasource and the CURRENCY configuration value. The tests cover editing,
 * two-step deletion, cancel, close, rebasing factors on a chosen currency, and behaviour when no
 * default currency is flagged.
 */
package gallelor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CurrencyAdministrationTest
{
    @Test
    void moduleIdentity() throws Exception
    {
        HostSession h = new HostSession();
        String out = h.run("functions");
        assertTrue(out.contains("<module name=\"gallelor\" version=\"v.1.0\"><function name=\"cost_proposel\" dataAvailable=\"true\"/>"), out);
        // The module is asked for a function name that is not the listed cost_proposel, and it
        // answers false.
        assertEquals(false, h.module().dataAvailable(h.session, "cost_proposal"));
    }

    @Test
    void configurationMenuOpensBothMasks() throws Exception
    {
        HostSession h = new HostSession();
        String out = h.run("config");
        assertTrue(out.contains("<entry number=\"1\" parent=\"Faktura configuration\">Currency administration</entry>"), out);
        assertTrue(out.contains("<entry number=\"2\" parent=\"Faktura configuration\">Report configuration</entry>"), out);
        // Config entry 1 opens the currency mask and entry 2 opens the report configuration, and
        // both stay open in the session together.
        h.run("config 1", "config 2");
        assertTrue(h.session.masks.keySet().containsAll(java.util.List.of("currencyadministrationmask", "awreport_config")));
    }

    @Test
    void showNewSaveEditDelete() throws Exception
    {
        HostSession h = new HostSession();
        String shown = h.run("config 1");
        assertTrue(shown.contains("<button name=\"newBtn\" state=\"enabled\">") && shown.contains("<edit name=\"curr_factor\" state=\"disabled\">"), shown);
        h.currency("EUR", "Euro", "1");
        h.currency("USD", "US Dollar", "0.5");
        // the first currency saved into a list shown empty becomes CURRENCY
        assertEquals("1", h.config("CURRENCY"));
        String out = h.run("set currencyadministrationmask currency 2", "call currencyadministrationmask onselect",
                           "call currencyadministrationmask onedit");
        assertTrue(out.contains("<edit name=\"curr_sdesc\" state=\"enabled\">USD</edit>"), out);
        out = h.run("set currencyadministrationmask curr_factor 0.8", "call currencyadministrationmask onsave");
        // The stored factor is the raw 0.8, while the grid shows it formatted with five decimals
        // as 0.80000.
        assertArrayEquals(new String[] {"USD", "0.8"}, h.record("WOW_CurrencyRecord", 2, "CURRENCY_SDESC", "CURRENCY_FACTOR"));
        assertTrue(out.contains("<row id=\"2\">USD | US Dollar | 0.80000 | </row>"), out);
        assertEquals("EUR", h.record("WOW_CurrencyRecord", 1, "CURRENCY_SDESC")[0]);

        out = h.run("call currencyadministrationmask ondelete");
        assertTrue(out.contains("Delete the selected currency?") && out.contains("<button slot=\"3\">Cancel</button><button slot=\"4\">Yes</button>"), out);
        h.run("answer 3");
        assertEquals("USD", h.record("WOW_CurrencyRecord", 2, "CURRENCY_SDESC")[0]);
        // A confirmed delete empties the record's fields, so the short description reads back as
        // an empty string.
        h.run("call currencyadministrationmask ondelete", "answer 4");
        assertEquals("", h.record("WOW_CurrencyRecord", 2, "CURRENCY_SDESC")[0]);

        // Cancel during "new" clears the edit fields, disables them again and re-enables the New
        // button.
        out = h.run("call currencyadministrationmask onnew", "set currencyadministrationmask curr_sdesc GBP", "call currencyadministrationmask oncancel");
        assertTrue(out.contains("<edit name=\"curr_sdesc\" state=\"disabled\"></edit>") && out.contains("<button name=\"newBtn\" state=\"enabled\">"), out);
        h.run("call currencyadministrationmask onclose");
        assertTrue(h.session.masks.isEmpty());
    }

    @Test
    void calculationBaseDividesByTheSelectedFactor() throws Exception
    {
        HostSession h = new HostSession();
        h.run("config 1");
        h.currency("EUR", "Euro", "2.0");
        h.currency("USD", "US Dollar", "1.0");
        h.currency("CHF", "Franc", "0.5");
        // Making EUR (factor 2.0) the base divides every factor by 2.0, giving EUR 1.0, USD 0.5
        // and CHF 0.25. Only EUR is flagged Standard, and CURRENCY points to it.
        String out = h.run("set currencyadministrationmask currency 1", "call currencyadministrationmask onselect",
                           "call currencyadministrationmask setCalculationBase");
        assertTrue(out.contains("<row id=\"1\">EUR | Euro | 1.00000 | Standard</row>"), out);
        assertArrayEquals(new String[] {"0.5", "0"}, h.record("WOW_CurrencyRecord", 2, "CURRENCY_FACTOR", "CURRENCY_FLAG"));
        assertArrayEquals(new String[] {"0.25", "0"}, h.record("WOW_CurrencyRecord", 3, "CURRENCY_FACTOR", "CURRENCY_FLAG"));
        assertEquals("1", h.config("CURRENCY"));

        // editing the base keeps it the base
        h.run("call currencyadministrationmask onedit", "set currencyadministrationmask curr_desc Euro zone", "call currencyadministrationmask onsave");
        out = h.run("currencies");
        // The currencies listing prints id, short name, description and factor. The default
        // currency comes last, marked as default, with its edited description.
        assertTrue(out.contains("<currency>2 USD US Dollar 0.5</currency>") && out.contains("<defaultcurrency>1 EUR Euro zone 1.0 default</defaultcurrency>"), out);
    }

    @Test
    void noDefaultCurrencyWithoutFlag() throws Exception
    {
        HostSession h = new HostSession();
        h.run("config 1");
        // The factor "x" is not a number, and the currency list reports it as 1.0.
        h.currency("EUR", "Euro", "x");
        // The factor is read as the fourth space-separated word, which works here because the
        // description "Euro" is one word.
        assertEquals(1.0, Double.parseDouble(h.module().getCurrencies(h.session, null, null)[0].toString().split(" ")[3]));
        // Saving alone sets no default flag, so no default currency is returned.
        assertNull(h.module().getDefaultCurrency(h.session, null, null));
    }
}
