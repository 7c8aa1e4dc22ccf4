/*
 * Checks the numbering manager and system sequence end to end through NumberingComponent, against
 * a fresh anonymous H2 database for each test. setUp seeds the tables, registers the Docs space,
 * builds the manager and opens a transaction, so each test takes numbers inside that transaction
 * unless it commits or rolls back first. Helpers register further spaces into the shared metadata
 * map and build further components. Spaces registered after the manager was built are still found
 * by it. Each component made by component() gets its own in-memory storage, and so its own
 * counters.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.treesql.execution.JdbcTreeSqlExecutor;
import com.e1c.g5rt.appengine.core.numbering.common.UnregisteredNumberingSpaceException;
import com.e1c.g5rt.appengine.core.numbering.common.prj.NumberingException;
import com.e1c.g5rt.appengine.core.numbering.common.rtmetadata.IProjectNumberingSpaceInfo;
import com.e1c.g5rt.appengine.core.numbering.common.rtmetadata.ProjectNumberingSpaceInfo;
import com.e1c.g5rt.appengine.core.numbering.common.system.spi.NumberingSystemSpi;
import com.e1c.g5rt.appengine.core.numbering.common.system.spi.SystemNumberingSpace;
import com.e1c.g5rt.appengine.core.numbering.espi.InMemoryNumberingStorage;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberSequence;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingManager;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingManager.NumberingResult;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingValue;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingValues;
import com.e1c.g5rt.appengine.core.rtmetadata.api.MapRtMetadataProvider;
import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionService;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs each job through NumberingComponent joined as the server joins it, on an H2 database in
 * memory: Docs holds numbers 41 for North and 7 for South, Events the system value 100.
 */
class NumberingComponentTest {

	/**
	 * The one series field that every space here numbers by; values() fills it.
	 */
	private static final ShortName BRANCH = new ShortName("Branch");

	/**
	 * JUnit makes a new instance per test, so every test gets its own transaction service and
	 * metadata, shared with each component it builds.
	 */
	private final TransactionService transactions = new TransactionService();
	private final MapRtMetadataProvider metadata = new MapRtMetadataProvider();
	private Connection connection;
	private JdbcTreeSqlExecutor executor;
	private NumberingManager manager;

	@BeforeEach
	void setUp() throws SQLException {
		// Closing this connection in tearDown drops the anonymous database, so each test sees only
		// the seed rows.
		connection = DriverManager.getConnection("jdbc:h2:mem:");
		connection.createStatement().execute("CREATE TABLE Docs (Num BIGINT, Branch VARCHAR(20));"
				+ "INSERT INTO Docs VALUES (41, 'North'), (7, 'South');"
				+ "CREATE TABLE Events (Id BIGINT); INSERT INTO Events VALUES (100)");
		executor = new JdbcTreeSqlExecutor(connection);
		// Length 10 with numberingLength 0 leaves 10 - len("INV-") = 6 digits.
		space("Docs", 10, 0, "INV", "-", "", "");
		// This component also knows the Events space, but tests that need a sequence build their
		// own component and so get counters separate from this manager's.
		manager = component(systemSpace("Events", "Events")).numberingManager();
		// Left open for each test; numbersAreTakenOnlyInATransaction commits it to show that
		// taking a number then fails.
		transactions.begin();
	}

	@AfterEach
	void tearDown() throws SQLException {
		connection.close();
	}

	@Test
	void getNumberStartsAfterTheViewsMaximumOrAtInitValue() {
		// North's view maximum 41 gives 42, and the next call gives 43; East has no row, so its
		// series starts at the default initValue 1.
		assertEquals(42, manager.getNumber("Docs", values("North")));
		assertEquals(43, manager.getNumber("Docs", values("North")));
		assertEquals(1, manager.getNumber("Docs", values("East")));
	}

	@Test
	void setNumberSetsTheNextNumber() {
		// After setNumber, the next number handed out is 100 itself, not 101.
		manager.setNumber("Docs", 100, values("North"));
		assertEquals(100, manager.getNumber("Docs", values("North")));
	}

	@Test
	void setNumberIfAbsentSetsOnlyAMissingCounter() {
		// The first call creates North's counter at 50; the second finds it present and changes
		// nothing, so 7 is ignored.
		manager.setNumberIfAbsent("Docs", 50, values("North"));
		manager.setNumberIfAbsent("Docs", 7, values("North"));
		assertEquals(50, manager.getNumber("Docs", values("North")));
	}

	@Test
	void getNumberInfoFormatsAndPads() {
		// 42 is padded to the 6 digits left after "INV-".
		assertEquals("INV-000042", manager.getNumberInfo("Docs", values("North")).name);
		NumberingValues fromObject = values("North");
		// A prefix set on the values replaces the space's "INV": "AB-" takes 3 characters, leaving
		// 7 digits, and 43 follows the 42 taken above.
		fromObject.setPrefix("AB");
		assertEquals("AB-0000043", manager.getNumberInfo("Docs", fromObject).name);
		// "ABCDEFGHI" plus "-" already fills all 10 characters, leaving no room for digits, so the
		// manager throws with a message naming the prefix and the empty postfix.
		fromObject.setPrefix("ABCDEFGHI");
		NumberingException tooLong = assertThrows(NumberingException.class,
				() -> manager.getNumberInfo("Docs", fromObject));
		assertEquals("Символьная длина префикса \"ABCDEFGHI\" и постфикса \"\" превышают допустимую",
				tooLong.getMessage());
	}

	@Test
	void clearNumberGivesTheNumberBack() {
		manager.getNumberInfo("Docs", values("North"));
		// Giving INV-000042 back makes the next call reuse it instead of moving on to 43.
		manager.clearNumber("Docs", "INV-000042", values("North"));
		assertEquals("INV-000042", manager.getNumberInfo("Docs", values("North")).name);
	}

	@Test
	void getNumberInfoForReadsANumber() throws SQLException {
		// A North row holding 100 is added, so 100 is now the view's maximum for North.
		connection.createStatement().execute("INSERT INTO Docs VALUES (100, 'North')");
		NumberingResult result = manager.getNumberInfoFor("Docs", "INV-000100", values("North"));
		// "INV-000100" splits into prefix INV, value 100 and an empty postfix, and the next fresh
		// number is 101.
		assertEquals(List.of("INV", 100L, "", "INV-000100"),
				List.of(result.prefix, result.value, result.postfix, result.name));
		assertEquals(101, manager.getNumber("Docs", values("North")));
		ProjectNumberingSpaceInfo loose = space("Loose", 10, 0, "INV", "-", "", "");
		loose.formatControlDisabled = true;
		loose.prefixMatters = true;
		// "INV-12" has 2 digits where 6 are expected; with format control off the call does not
		// throw but marks the result fromInfo, with an empty prefix, value 0 and the whole string
		// as the name.
		NumberingResult unparsable = manager.getNumberInfoFor("Loose", "INV-12", values("North"));
		assertTrue(unparsable.fromInfo);
		assertEquals(List.of("", 0L, "INV-12"), List.of(unparsable.prefix, unparsable.value, unparsable.name));
	}

	@Test
	void acquireNumberInfoKeepsTheSeriesNumberOrTakesANewOne() {
		// Takes 42 for North so there is a number to acquire.
		manager.getNumberInfo("Docs", values("North"));
		// Old and new series are the same, so the number is kept as it is.
		NumberingResult kept = manager.acquireNumberInfo("Docs", "INV-000042", values("North"), values("North"));
		assertEquals("INV-000042", kept.name);
		// Moving to South takes South's next number, 7 + 1 = 8, and the check below shows North
		// got 42 back.
		NumberingResult moved = manager.acquireNumberInfo("Docs", "INV-000042", values("North"), values("South"));
		assertEquals("INV-000008", moved.name);
		assertEquals(42, manager.getNumber("Docs", values("North")));
	}

	@Test
	void resetNumberLeavesTheCounter() {
		manager.getNumber("Docs", values("North"));
		// Unlike clearNumber, resetNumber does not return 42 to the counter, so the next number is
		// 43.
		manager.resetNumber("Docs", values("North"));
		assertEquals(43, manager.getNumber("Docs", values("North")));
	}

	@Test
	void calculateNextStartsAfterTheTablesMaximum() {
		// Events' maximum 100 gives 101 and then 102; an id that no SPI registers throws
		// UnregisteredNumberingSpaceException.
		NumberSequence sequence = component(systemSpace("Events", "Events")).numberSequence();
		assertEquals(101, sequence.calculateNext(executor, "Events"));
		assertEquals(102, sequence.calculateNext(executor, "Events"));
		assertThrows(UnregisteredNumberingSpaceException.class, () -> sequence.calculateNext(executor, "Other"));
	}

	@Test
	void commitKeepsAndRollbackUndoesTheNumbersTaken() {
		assertEquals(42, manager.getNumber("Docs", values("North")));
		// Commit keeps 42, so the next North number is 43.
		transactions.commit();
		transactions.begin();
		assertEquals(43, manager.getNumber("Docs", values("North")));
		assertEquals(8, manager.getNumber("Docs", values("South")));
		// Rollback undoes 43 and 8, so the new transaction hands out the same two numbers again.
		transactions.rollback();
		transactions.begin();
		assertEquals(43, manager.getNumber("Docs", values("North")));
		assertEquals(8, manager.getNumber("Docs", values("South")));
	}

	@Test
	void numbersAreTakenOnlyInATransaction() {
		// With the setUp transaction committed, none is open, so taking a number throws
		// IllegalStateException.
		transactions.commit();
		assertThrows(IllegalStateException.class, () -> manager.getNumber("Docs", values("North")));
	}

	@Test
	void numbersWithAnEmptyPartBesideItsDelimiterFillTheLengthAndReadBack() {
		// Postfixed puts "/X" after the digits and Prefixed puts "INV-" before them with an empty
		// postfix beside "/"; each space starts North after 41, and each must give exactly 10
		// characters that read back as 42.
		space("Postfixed", 10, 0, "", "", "X", "/");
		space("Prefixed", 10, 0, "INV", "-", "", "/");
		for (String id : List.of("Postfixed", "Prefixed")) {
			String number = manager.getNumberInfo(id, values("North")).name;
			assertEquals(10, number.length(), number);
			assertEquals(42, manager.getNumberInfoFor(id, number, values("North")).value);
		}
	}

	@Test
	void parseNumberRefusesWhatTheSpaceDoesNotAllow() {
		// The first string has "_" where the "-" delimiter belongs, and the second has 7 digits
		// where 6 fit; both are refused.
		assertThrows(NumberingException.class, () -> manager.getNumberInfoFor("Docs", "INV_000042", values("North")));
		assertThrows(NumberingException.class, () -> manager.getNumberInfoFor("Docs", "INV-0000042", values("North")));
		// A length of 0 and numberingLength -1 mean no padding: "042" is refused for its leading
		// zero, twenty nines are refused as too large for a long, and "42" reads as 42.
		space("Free", 0, -1, "", "", "", "");
		assertThrows(NumberingException.class, () -> manager.getNumberInfoFor("Free", "042", values("North")));
		assertThrows(NumberingException.class,
				() -> manager.getNumberInfoFor("Free", "99999999999999999999", values("North")));
		assertEquals(42, manager.getNumberInfoFor("Free", "42", values("North")).value);
	}

	@Test
	void numbersStopAtLongMaxValue() throws SQLException {
		// Puts Long.MAX_VALUE in Events so the sequence starts at the top of the range; the next
		// value stays Long.MAX_VALUE instead of wrapping.
		connection.createStatement().execute("INSERT INTO Events VALUES (9223372036854775807)");
		NumberSequence sequence = component(systemSpace("Events", "Events")).numberSequence();
		assertEquals(Long.MAX_VALUE, sequence.calculateNext(executor, "Events"));
		// Nineteen digits of padding: East has no rows, so 1 prints with 18 leading zeros.
		space("Long", 0, 19, "", "", "", "");
		assertEquals("0000000000000000001", manager.getNumberInfo("Long", values("East")).name);
	}

	@Test
	void registryRefusesMarkedAndDuplicateIds() {
		// A space id starting with '#' is refused, and so is the same id registered twice; both
		// throw IllegalStateException when numberSequence() is called.
		assertThrows(IllegalStateException.class, () -> component(systemSpace("#Events", "Events")).numberSequence());
		assertThrows(IllegalStateException.class,
				() -> component(systemSpace("Events", "Events"), systemSpace("Events", "Events")).numberSequence());
	}

	@Test
	void aSeriesFieldMissingFromTheValuesIsRefused() {
		// Values with no Branch entry cannot name a series, so the call throws
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> manager.getNumber("Docs", new NumberingValues()));
	}

	/**
	 * Each call gets fresh in-memory storage but the test's executor, transactions and metadata,
	 * so its counters start over while spaces and transactions are shared.
	 */
	private NumberingComponent component(NumberingSystemSpi... spis) {
		return new NumberingComponent(new NumberingEspiModule(new InMemoryNumberingStorage()), executor,
				() -> () -> {
				}, transactions, metadata, () -> "infobase", new G5ApplicationId("app"), Set.of(spis));
	}

	private static NumberingSystemSpi systemSpace(String id, String table) {
		return () -> List.of(new SystemNumberingSpace(id, new LongName(table), new ShortName("Id"), 1));
	}

	/**
	 * Registers a space over Docs numbered per Branch.
	 */
	private ProjectNumberingSpaceInfo space(String id, int length, int numberingLength, String prefix,
			String prefixDelimiter, String postfix, String postfixDelimiter) {
		// Settings not passed in keep the class defaults: initValue 1, free prefix and postfix
		// lengths, and no symbol restrictions.
		ProjectNumberingSpaceInfo space = new ProjectNumberingSpaceInfo();
		space.viewName = new LongName("Docs");
		space.fieldName = new ShortName("Num");
		space.numberingSeries = List.of(BRANCH);
		space.length = length;
		space.numberingLength = numberingLength;
		space.prefix = prefix;
		space.prefixDelimiter = prefixDelimiter;
		space.postfix = postfix;
		space.postfixDelimiter = postfixDelimiter;
		metadata.put(IProjectNumberingSpaceInfo.createPathForSpace(id), space);
		return space;
	}

	private static NumberingValues values(String branch) {
		NumberingValues values = new NumberingValues();
		values.putValue(BRANCH, new NumberingValue(branch));
		return values;
	}
}
