/*
 * Tests the synchronise action of the awreportmask mask, which sends the report's positions to the
 * dealer system. Each test builds a session through the AwReportTest helpers, runs "call
 * awreportmask onSynchronise" and checks both the returned output and the static fields of
 * CommunicationInterfaceApplication. The settings handed to prepared decide which position kinds
 * are transmitted, and whether the dealer can be reached.
 */
package gallelor;

import static gallelor.AwReportTest.labour;
import static gallelor.AwReportTest.part;
import static gallelor.AwReportTest.prepared;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AppServer.business_logic.CommunicationInterfaceApplication;

import org.junit.jupiter.api.Test;

class SynchroniseTest
{
    /**
     * Gives a session prepared with the given settings and switched to cost_proposel, holding one
     * labour position (aw 12, "Change brake pads") and one part position (quantity 2, "Brake pad",
     * price 15.5).
     */
    private static HostSession reportWithPositions(String... settings) throws Exception
    {
        HostSession h = prepared(settings);
        h.run("function cost_proposel");
        labour(h, "12", "Change brake pads");
        part(h, "2", "Brake pad", "15.5", "1");
        return h;
    }

    @Test
    void synchroniseTransmitsLaboursPartsAndRepairTimes() throws Exception
    {
        HostSession h = reportWithPositions();
        // Before synchronising, the module has no repair time information and the repairtimes
        // listing says none.
        assertNull(h.module().getRepairTimeInformation(h.session));
        assertTrue(h.run("repairtimes").contains("<repairtimes>none</repairtimes>"));
        String out = h.run("call awreportmask onSynchronise");
        assertTrue(out.contains("<part quantity=\"2\" desc=\"Brake pad\" remark=\"\" price=\"15.5\"/>"), out);
        assertTrue(out.contains("<labour position=\"\" amount=\"1\" desc=\"Change brake pads\" aw=\"12\" awbase=\"10\" details=\"front axle\nboth sides\" "
                                + "baseprice=\"108.0\" singleprice=\"\" unit=\"1\" rate=\"MECH\"/>"), out);
        // The expected figures follow from the positions: the labour's 12 over its base 10 gives
        // 1.2, and 1.2 at rate 90.0 gives 108.0; the part's 2 at 15.5 gives 31.0.
        assertTrue(out.contains("<repairtime type=\"1\" pos=\"0\" desc=\"Change brake pads\" quantity=\"1.0\" time=\"12.0\" base=\"10.0\" rate=\"90.0\" "
                                + "unitprice=\"1.2\" price=\"108.0\"/>") && out.contains("unitprice=\"15.5\" price=\"31.0\"/>"), out);
        assertTrue(out.contains("The data was transmitted to the dealer system."), out);
        // After a successful transmission the faktura positions are emptied and the part and
        // labour infos are cleared, while repairTimeInfo is the very object the module now
        // returns.
        assertEquals(0, h.holder().getFakturaPositions().length);
        assertNull(CommunicationInterfaceApplication.partInfos);
        assertNull(CommunicationInterfaceApplication.labourInfos);
        assertSame(CommunicationInterfaceApplication.repairTimeInfo, h.module().getRepairTimeInformation(h.session));
        // The repairtimes listing now shows the part entry with its total of 31.0.
        assertTrue(h.run("repairtimes").contains("<entry type=\"2\" desc=\"Brake pad\" price=\"31.0\"/>"));
    }

    @Test
    void onlyPartsSupportedKeepsLabourInfosOut() throws Exception
    {
        // With transmit_functions=1 only parts go out, so neither labour nor repairtime elements
        // appear.
        HostSession h = reportWithPositions("transmit_functions=1");
        part(h, "1.5", "Engine oil", "12", "1");
        String out = h.run("call awreportmask onSynchronise");
        assertTrue(out.contains("<part quantity=\"2\"") && !out.contains("<labour") && !out.contains("<repairtime"), out);
        // a part amount with decimals is rounded to the whole quantity
        assertTrue(out.contains("<part quantity=\"2\" desc=\"Engine oil\""), out);
        assertNull(CommunicationInterfaceApplication.labourInfos);
    }

    @Test
    void failedTransmissionKeepsTheReport() throws Exception
    {
        // With dealer_reachable=false the failure message appears, both positions stay on the
        // report and partInfos still holds the one part.
        HostSession h = reportWithPositions("dealer_reachable=false");
        String out = h.run("call awreportmask onSynchronise");
        assertTrue(out.contains("The transmission to the dealer system failed."), out);
        assertEquals(2, h.holder().getFakturaPositions().length);
        assertEquals(1, CommunicationInterfaceApplication.partInfos.length);
    }

    @Test
    void nothingIsSentWithoutTransmitFunctions() throws Exception
    {
        // With an empty transmit_functions nothing is sent: there is no transmission element, no
        // repair time information and both positions remain.
        HostSession h = reportWithPositions("transmit_functions=");
        String out = h.run("call awreportmask onSynchronise");
        assertFalse(out.contains("<transmission>"), out);
        assertNull(h.module().getRepairTimeInformation(h.session));
        assertEquals(2, h.holder().getFakturaPositions().length);
        assertTrue(h.module().notifyOfNewRepairTimeInformation(h.session));
    }
}
