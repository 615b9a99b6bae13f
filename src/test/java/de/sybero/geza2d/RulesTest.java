/*
 * Builds each field with field(), which sets the static zoom, initialises a 40 by 40 area, sets
 * the type and clears the cells. Each test then places cells by hand, runs ComputeNextGen once or
 * twice and compares the result. The masks nb5x5, nbHex and nbZhabo are static arrays shared by
 * all tests, so each test that relies on one sets it first with mask(). MainActivity.maxzufall is
 * likewise set before the random rule is used.
 */
package de.sybero.geza2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** One generation of each automaton type on a hand-made 20x20 field, and the rule parser. */
public class RulesTest extends AppDriver {

    private static sybero field(String rule, int mode) {
        MainActivity.zoom = 2;
        sybero z = new sybero();
        z.zell_init(40, 40, rule);
        z.zellmode = mode;
        z.clear_all();
        return z;
    }

    /**
     * The whole mask is zeroed first, so only the listed indices count as neighbours.
     */
    private static void mask(int[] nb, int... on) {
        Arrays.fill(nb, 0);
        for (int i : on) nb[i] = 1;
    }

    /** The field must hold exactly these cells, as x, y, state. */
    private static void expect(sybero z, int... cells) {
        int[][] want = new int[20][20];
        // Cells not listed stay 0 in want, so any extra cell fails; only the first 20 entries of
        // each column are compared.
        for (int i = 0; i < cells.length; i += 3) want[cells[i]][cells[i + 1]] = cells[i + 2];
        for (int x = 0; x < 20; x++) assertArrayEquals("column " + x, want[x], Arrays.copyOf(z.feld[x], 20));
    }

    @Test
    public void ruleStringsAreReadOneCharacterAnEntry() {
        // Pre-filling with 7 shows that every entry after the parsed rule is zeroed, up to r[119].
        int[] r = new int[120];
        Arrays.fill(r, 7);
        // Letters and the space add no entry, so eleven characters give eight entries, then 0.
        sybero.StringToVorschrift("9a=+ -!?<>x", r);
        assertArrayEquals(new int[]{9, sybero.GLEICHZEICHEN, sybero.PLUSZEICHEN, sybero.MINUSZEICHEN,
                sybero.AUSRUFEZEICHEN, sybero.ZUFALLZEICHEN, sybero.KLEINZEICHEN, sybero.GROSSZEICHEN, 0}, Arrays.copyOf(r, 9));
        assertEquals(0, r[119]);
        sybero.StringToVorschrift(new String(new char[99]).replace('\0', '1') + "23", r);
        assertEquals(1, r[98]);
        assertEquals(2, r[99]);
        assertEquals(0, r[100]);                   // at most 100 characters are read
        // A null rule leaves entry 0 at 0.
        sybero.StringToVorschrift(null, r);
        assertEquals(0, r[0]);
    }

    @Test
    public void standardRuleGivesLifeAndTheOperators() {
        // The eight indices around centre 12 of the 5x5 mask give the Moore neighbourhood, under
        // which "00=1" makes the blinker turn.
        mask(sybero.nb5x5, 6, 7, 8, 11, 13, 16, 17, 18);
        sybero z = field("00=1", sybero.STANDARD);
        z.feld[10][9] = z.feld[10][10] = z.feld[10][11] = 1;
        z.ComputeNextGen();
        expect(z, 9, 10, 1, 10, 10, 1, 11, 10, 1);     // the blinker turns

        mask(sybero.nb5x5, 11, 13);                     // left and right neighbour
        z = field("0=+-!<>", sybero.STANDARD);
        // The neighbour sum picks the rule entry: in row 1, left 0 and right 2 give sum 2, entry
        // '+', so 3 becomes 4; sum 1 ('=') keeps 7 and sum 3 ('-') takes 3 to 2.
        int[][] rows = {   // left, cell, right, expected
                {0, 7, 1, 7}, {0, 3, 2, 4}, {0, 8, 2, 9}, {0, 3, 3, 2}, {0, 0, 3, 0},
                {0, 0, 4, 1}, {0, 5, 4, 0}, {1, 0, 4, 1}, {2, 0, 3, 2}, {1, 0, 5, 5}, {3, 0, 3, 3}};
        for (int y = 0; y < rows.length; y++) {
            z.feld[1][y] = rows[y][0];
            z.feld[2][y] = rows[y][1];
            z.feld[3][y] = rows[y][2];
        }
        z.ComputeNextGen();
        for (int y = 0; y < rows.length; y++) assertEquals("row " + y, rows[y][3], z.feld[2][y]);
    }

    @Test
    public void aQuestionMarkGivesARandomStateInTheNewGeneration() {
        MainActivity.maxzufall = 3;
        mask(sybero.nb5x5, 13);
        sybero z = field("0?", sybero.STANDARD);
        for (int[] column : z.nfeld) Arrays.fill(column, 7);    // states from two generations back
        // Each row-5 cell has a live right neighbour, sum 1, entry '?', so it takes a state from 0
        // to 3; all other cells have sum 0 and stay 0, and more than one value must turn up.
        for (int x = 0; x < 20; x++) z.feld[x][5] = 1;
        z.ComputeNextGen();
        Set<Integer> seen = new HashSet<>();
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++)
                if (y != 5) assertEquals(0, z.feld[x][y]);
            assertTrue(z.feld[x][5] >= 0 && z.feld[x][5] <= 3);
            seen.add(z.feld[x][5]);
        }
        assertTrue(seen.size() > 1);
    }

    @Test
    public void hexagonalRowsReadTheirNeighboursByParity() {
        mask(sybero.nbHex, 4);                          // upper left neighbour
        sybero z = field("01", sybero.HEXAGONAL);
        z.feld[10][10] = 1;                             // even row: seen from odd row 11, one column right
        z.feld[5][5] = 1;                               // odd row: seen from even row 6, the same column
        z.ComputeNextGen();
        expect(z, 11, 11, 1, 5, 6, 1);
    }

    @Test
    public void watorFishBreedAndSharksStarve() {
        sybero z = field("0", sybero.WATOR);
        z.RAmaxFisch = 4;
        z.AmaxHai = 5;
        z.RAmaxHai = 15;
        z.feld[5][5] = 1 + 3 * 512;                     // a fish one short of breeding
        z.feld[15][5] = 2 + 5 * 4;                      // a shark at AmaxHai with no fish around
        z.feld[15][15] = 2 + 4 * 4;                     // a younger one
        z.feld[5][15] = 2 + 3 * 512;                    // a shark that eats: it breeds by RAmaxHai, not RAmaxFisch
        z.feld[6][15] = 1;
        z.feld[10][1] = 1;                              // a fish in the first row
        z.ComputeNextGen();
        assertEquals(1, z.feld[5][5]);                  // the newborn, age and count 0
        assertEquals(1 + 4, z.feld[4][5] + z.feld[6][5] + z.feld[5][4] + z.feld[5][6]);   // the parent: age 1, count 0
        // The young shark moved to a neighbour with age 5 (steps of 4) and count 1 (steps of 512),
        // while the shark at AmaxHai died.
        assertEquals(2 + 5 * 4 + 512, z.feld[14][15] + z.feld[16][15] + z.feld[15][14] + z.feld[15][16]);
        int animals = 0;
        for (int[] column : z.feld)
            for (int v : column)
                if (v != 0) animals++;
        // Five animals remain: the newborn and parent fish, the moved young shark, the shark that
        // ate, and the first-row fish.
        assertEquals(5, animals);
        // The eater moved onto the fish at (6,15) with age 0, and its count 3 became 4 without
        // young under RAmaxHai 15.
        assertEquals(2 + 4 * 512, z.feld[6][15]);
        assertEquals(0, z.feld[5][15]);
    }

    @Test
    public void briansBrainFiresOnExactlyTwo() {
        sybero z = field("0", sybero.BRIAN);
        z.brainmax = 2;
        z.feld[5][5] = z.feld[5][6] = 2;
        z.feld[10][10] = z.feld[10][11] = z.feld[10][12] = 2;
        z.feld[15][15] = 1;
        z.ComputeNextGen();
        // State 2 becomes 1, 1 becomes 0, and an empty cell next to exactly two cells at 2 becomes
        // 2; (9,11) and (11,11) touch three cells of the row and stay empty.
        expect(z, 5, 5, 1, 5, 6, 1, 4, 5, 2, 4, 6, 2, 6, 5, 2, 6, 6, 2,
                10, 10, 1, 10, 11, 1, 10, 12, 1, 9, 10, 2, 9, 12, 2, 11, 10, 2, 11, 12, 2);
        z.Set_first();                                  // an even row count: still two cells
        expect(z, 10, 10, 2, 10, 11, 2);
    }

    @Test
    public void hppGasKeepsItsParticles() {
        sybero z = field("0", sybero.IDEALES_GAS);
        z.feld[4][4] = 1;
        z.ComputeNextGen();
        // The lone particle moves one cell diagonally each generation.
        expect(z, 5, 5, 1);
        z.ComputeNextGen();
        expect(z, 6, 6, 1);                             // the blocks shift every generation

        // The sum of states, which is the particle count, stays the same over five generations of
        // a random field.
        z.Set_random(1, 30);
        int before = count(z);
        for (int i = 0; i < 5; i++) z.ComputeNextGen();
        assertEquals(before, count(z));
    }

    private static int count(sybero z) {
        int n = 0;
        for (int x = 0; x < 20; x++)
            for (int y = 0; y < 20; y++) n += z.feld[x][y];
        return n;
    }

    @Test
    public void margolusAppliesItsRuleBlockByBlock() {
        sybero z = field("0", sybero.MARGOLUS);
        // The identity table leaves every block as it is except index 1, which maps to 8; the full
        // 2x2 block at (9,9) maps 15 to 15 and stays.
        for (int i = 0; i < 16; i++) z.margo_rule[i] = i;
        z.margo_rule[1] = 8;                            // top left goes to bottom right
        z.feld[1][1] = 1;
        z.feld[5][5] = 3;                               // counts as 1
        z.feld[9][9] = z.feld[10][9] = z.feld[9][10] = z.feld[10][10] = 1;
        z.ComputeNextGen();
        expect(z, 2, 2, 1, 6, 6, 1, 9, 9, 1, 10, 9, 1, 9, 10, 1, 10, 10, 1);
        z.ComputeNextGen();                             // the other offset: (2,2) is a top left now
        assertEquals(1, z.feld[3][3]);
        assertEquals(0, z.feld[2][2]);
    }

    @Test
    public void zhabotinskyInfectsAveragesAndHeals() {
        mask(sybero.nbZhabo, 6, 7, 8, 11, 12, 13, 16, 17, 18);
        sybero z = field("0", sybero.ZHABOTINSKY);
        z.ZhabotinskyInfektLevel = 2;
        z.ZhabotinskyKrankLevel = 1;
        z.ZhabotinskyStep = 5;
        z.feld[4][4] = z.feld[5][4] = z.feld[6][4] = z.feld[4][5] = 10;
        z.feld[6][5] = sybero.ZHABOTINSKY_MAX;
        for (int x = 13; x <= 15; x++)
            for (int y = 4; y <= 6; y++) {
                z.feld[x][y] = 100;
                z.feld[x][y + 9] = 255;
            }
        z.ComputeNextGen();
        // Four neighbours at 10 over infekt level 2, plus one at ZHABOTINSKY_MAX over krank level
        // 1, give 2 + 1 = 3.
        assertEquals(4 / 2 + 1 / 1, z.feld[5][5]);
        assertEquals(0, z.feld[6][5]);                  // ill becomes healthy
        // In a block of equal values 100 the centre becomes 100 plus step 5, and in a block of 255
        // it ends at ZHABOTINSKY_MAX.
        assertEquals(100 + 5, z.feld[14][5]);
        assertEquals(sybero.ZHABOTINSKY_MAX, z.feld[14][14]);
    }
}
