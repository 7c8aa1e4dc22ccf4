/*
 * Starts an anonymous in-memory H2 database seeded with invoice and event rows, describes an
 * Invoices numbering space split by Branch and an Events system space, and builds one
 * NumberingComponent over them. It opens a transaction, asks the component's manager for a
 * formatted invoice number for each of two branches, and commits. It then asks the same
 * component's sequence for two event ids. Invoice numbers are taken between begin and commit
 * because the manager refuses to take numbers outside a transaction.
 */
package com.e1c.g5rt.appengine.core.numbering.example;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.treesql.execution.JdbcTreeSqlExecutor;
import com.e1c.g5rt.appengine.core.numbering.common.rtmetadata.IProjectNumberingSpaceInfo;
import com.e1c.g5rt.appengine.core.numbering.common.rtmetadata.ProjectNumberingSpaceInfo;
import com.e1c.g5rt.appengine.core.numbering.common.system.spi.NumberingSystemSpi;
import com.e1c.g5rt.appengine.core.numbering.common.system.spi.SystemNumberingSpace;
import com.e1c.g5rt.appengine.core.numbering.espi.InMemoryNumberingStorage;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberSequence;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingManager;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingValue;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingValues;
import com.e1c.g5rt.appengine.core.numbering.runtime.component.NumberingComponent;
import com.e1c.g5rt.appengine.core.numbering.runtime.component.NumberingEspiModule;
import com.e1c.g5rt.appengine.core.rtmetadata.api.MapRtMetadataProvider;
import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionService;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * Plays the server's part: an H2 database in memory, the stand-ins and NumberingComponent. Takes
 * invoice numbers for two branches in a transaction, then two values of a system sequence.
 */
public final class ExampleServer {

	public static void main(String[] args) throws SQLException {
		// The unnamed jdbc:h2:mem: URL gives a database private to this connection, so closing it
		// at the end of the try block discards every row.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:")) {
			// Seeds the maxima the counters start after: North holds 41 and South 7 in Invoices,
			// and Events holds 100.
			connection.createStatement().execute("CREATE TABLE Invoices (Num BIGINT, Branch VARCHAR(20));"
					+ "INSERT INTO Invoices VALUES (41, 'North'), (7, 'South');"
					+ "CREATE TABLE Events (Id BIGINT); INSERT INTO Events VALUES (100)");
			ShortName branch = new ShortName("Branch");
			ProjectNumberingSpaceInfo invoices = new ProjectNumberingSpaceInfo();
			invoices.viewName = new LongName("Invoices");
			invoices.fieldName = new ShortName("Num");
			invoices.numberingSeries = List.of(branch);
			// With numberingLength left at its default 0, the digits fill what length leaves after
			// "INV" and "-": 10 - 4 = 6 digits, so 42 prints as INV-000042.
			invoices.length = 10;
			invoices.prefix = "INV";
			invoices.prefixDelimiter = "-";
			MapRtMetadataProvider metadata = new MapRtMetadataProvider();
			// The path is built from the same id "Invoices" that getNumberInfo receives below,
			// which is how the manager finds these settings.
			metadata.put(IProjectNumberingSpaceInfo.createPathForSpace("Invoices"), invoices);
			NumberingSystemSpi events = () -> List.of(
					new SystemNumberingSpace("Events", new LongName("Events"), new ShortName("Id"), 1));
			JdbcTreeSqlExecutor executor = new JdbcTreeSqlExecutor(connection);
			TransactionService transactions = new TransactionService();
			// Access control is a lambda whose privileged mode closes without doing anything, and
			// counters live in in-memory storage, so they are lost when the program ends.
			NumberingComponent component = new NumberingComponent(
					new NumberingEspiModule(new InMemoryNumberingStorage()), executor, () -> () -> {
					}, transactions, metadata, () -> "example", new G5ApplicationId("example"), Set.of(events));

			NumberingManager manager = component.numberingManager();
			// Taking a number needs an open transaction; outside one the manager throws
			// IllegalStateException.
			transactions.begin();
			for (String name : List.of("North", "South")) {
				NumberingValues values = new NumberingValues();
				values.putValue(branch, new NumberingValue(name));
				// North prints INV-000042 (41 + 1) and South prints INV-000008 (7 + 1), each
				// series counting on its own.
				System.out.println("Invoice number for " + name + ": " + manager.getNumberInfo("Invoices", values).name);
			}
			// Committing keeps both numbers taken; a rollback here would hand them out again.
			transactions.commit();
			NumberSequence sequence = component.numberSequence();
			// Events holds 100, so the two calls print 101 and then 102.
			System.out.println("Next event id: " + sequence.calculateNext(executor, "Events"));
			System.out.println("Next event id: " + sequence.calculateNext(executor, "Events"));
		}
	}

	/**
	 * A private constructor, so only main is used.
	 */
	private ExampleServer() {
	}
}
