/*
 * Starts a HostConsole from a fixed set of properties and turns typed command lines into printed
 * output for the tests. It also offers shortcuts to configuration values, datasource records, the
 * registered gallelor module and its report holder. Each test builds its own instance, so no
 * session state carries over between tests.
 */
package gallelor;

import static org.junit.jupiter.api.Assertions.fail;

import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.interface_logic.FakturaDataHolder;

import gallelor.application.FakturaModuleApplication;

import host.HostConsole;

import java.util.Properties;

/** The start of the host stand-in, driven line by line as a user would. */
final class HostSession
{
    final HostConsole host;
    final Session session;

    /** Settings as in stubs/host.properties, changed by "key=value" overrides. */
    HostSession(String... overrides) throws Exception
    {
        Properties settings = new Properties();
        // Default settings that every test sees unless an override replaces them. Other tests rely
        // on the two-line garage address in the print header, on session.man_aw 10 as the
        // work-value base, and on kamm_aw_module for the bond value options.
        settings.setProperty("session.garage_address", "Garage Miller\nStation Road 5");
        settings.setProperty("session.man_aw", "10");
        settings.setProperty("transmit_functions", "1,2,16384");
        settings.setProperty("modules", "kamm_aw_module");
        // Each override is split at its first '=', so "modules=" sets an empty value. An override
        // without '=' makes substring throw before the host starts.
        for (String o : overrides)
            settings.setProperty(o.substring(0, o.indexOf('=')), o.substring(o.indexOf('=') + 1));
        host = new HostConsole(settings);
        session = host.session;
    }

    /** Runs the commands and returns what they printed; a command that fails fails the test. */
    String run(String... lines)
    {
        StringBuilder out = new StringBuilder();
        for (String line : lines)
        {
            String printed = host.run(line);
            // Any command whose output contains a line starting with "error: " fails the test
            // immediately and reports the command and its output.
            if (printed.contains("\nerror: "))
                fail(line + " -> " + printed);
            // Outputs are joined with a newline so that tests can search across several commands.
            out.append(printed).append('\n');
        }
        return out.toString();
    }

    String config(String key)
    {
        return host.application.getConfigurationParameter(session, key);
    }

    String[] record(String datasource, int id, String... fields)
    {
        // Returns the values of the named fields for one record id, in the order the fields were
        // asked for.
        return PDMaskEquivalent.getRecordDatasource(session, datasource).getFieldsByRecordID(fields, id);
    }

    FakturaModuleApplication module()
    {
        return (FakturaModuleApplication) host.application.getRegisteredModuleApplication("gallelor");
    }

    FakturaDataHolder holder()
    {
        return module().getFakturaDataHolder();
    }

    String currency(String sdesc, String desc, String factor)
    {
        // Creates one currency through the mask's own New and Save handlers, so it expects the
        // currency mask to be open already ("config 1").
        return run("call currencyadministrationmask onnew", "set currencyadministrationmask curr_sdesc " + sdesc,
                   "set currencyadministrationmask curr_desc " + desc, "set currencyadministrationmask curr_factor " + factor,
                   "call currencyadministrationmask onsave");
    }
}
