/**
 * Builds a fixed jagged array of 140 rows of short values when the class is initialized, and
 * exposes it through the static field tables2; there are no methods. Each row is created at its
 * own length, filled by direct index assignments, and stored at its matching position in a local
 * outer array. That local is assigned to tables2 only once every row is in place. Slots that are
 * never assigned keep Java's default of 0, so zeros inside a row are real content. Many rows reuse
 * a few recurring layouts that differ at only a handful of indices.
 */
public final class ParseTables extends OpcodeTables {

	/**
	 * Indexed first by row number, 0 to 139, then by slot. Row lengths run from 1 (many rows) up
	 * to 350 (row 81), so each row's own length must bound any loop over it. The final modifier
	 * fixes only this reference: the inner arrays stay writable, and any write through tables2 is
	 * seen by every later reader. Reading this field triggers initialization of this class, which,
	 * as Java requires, first initializes its superclass OpcodeTables.
	 */
	public static final short tables2[][]; 
	static {
		// Sized to 140 so that rows 0 through 139 each have a slot; every one of those indices is
		// filled below, so no row is null. Filling this local and assigning the blank static final
		// tables2 once at the end meets Java's rule that such a field be assigned exactly once in
		// a static initializer. Every assignment here adds bytecode to the class initializer,
		// which is bound by the JVM's 64 KB limit on one method's code, so this block cannot grow
		// without limit.
		final short[][] tables = new short[140][];
		//crete table0
		short[] table0 = new short[31];
		// Row 0 has 31 slots, indices 0 to 30. The assignments skip indices 2, 3, 8, 10, 17, 18,
		// 19, 24, 25 and 29, which therefore read as 0. Rows 38, 51, 61 and 100 are built with
		// exactly the same values, yet each is a separate array, so editing one leaves the others
		// as they were. Values in this file run from -11 to 5000, inside the short range of -32768
		// to 32767, so each int literal narrows to short without a cast.
		table0[0] = 1013; table0[1] = 6; table0[4] = 11; table0[5] = -1; 
		// Indices 6 and 9 both hold 1011, and indices 7 and 11 repeat the value at index 1. In the
		// rows that reuse this layout, those three slots change together, for example 9 in row 5,
		// 14 in row 8 and 21 in row 20. Editing only one of them would make the row differ from
		// that pattern.
		table0[6] = 1011; table0[7] = 6; table0[9] = 1011; 
		// Index 13 is the slot that most often tells rows of this layout apart. It holds 162 here
		// and in rows 38, 51, 61, 100, 101, 102, 118, 121 and 123, and other numbers elsewhere,
		// such as 163 in row 60 and 390 in row 5. The pair 42, 1 at indices 14 and 15 is what the
		// 29-slot rows lack.
		table0[11] = 6; table0[12] = 5; table0[13] = 162; table0[14] = 42; 
		// From index 16 to the end the row closes with two groups: 14 at 16, three zeros, then 6,
		// -1, 26 at 20 to 22; and 1014 at 23, two zeros, then 6, -1, 14, a zero and 26 at 26 to
		// 30. The final slot, index 30, is therefore 26, not -1.
		table0[15] = 1; table0[16] = 14; table0[20] = 6; table0[21] = -1; 
		table0[22] = 26; table0[23] = 1014; table0[26] = 6; table0[27] = -1; 
		table0[28] = 14; table0[30] = 26; 
		// Each row goes into the outer slot that matches its own number. Storing a row at the
		// wrong index would leave one slot null and replace another row, and nothing in this block
		// detects that.
		tables[0] = table0;

		//crete table1
		short[] table1 = new short[1];
		// Row 1 has a single slot holding -1. Most single-slot rows in this file hold -1; row 67
		// is the only single-slot row with a different value (1004). A reader gets just one
		// element from such a row, so any loop over a row has to stop at its length rather than at
		// a fixed count.
		table1[0] = -1; 
		tables[1] = table1;

		//crete table2
		short[] table2 = new short[29];
		// Row 2 has 29 slots. It matches row 0 through index 12, but puts 164 at index 13 and has
		// no 42, 1 pair at 14 and 15. Everything row 0 holds from index 16 onward appears here two
		// places earlier: row 0's 14 at 16 becomes 14 at 14, its 1014 at 23 becomes 1014 at 21,
		// and its closing 26 at 30 becomes 26 at 28. That two-slot shift is why this layout is 29
		// long instead of 31.
		table2[0] = 1013; table2[1] = 6; table2[4] = 11; table2[5] = -1; 
		table2[6] = 1011; table2[7] = 6; table2[9] = 1011; 
		table2[11] = 6; table2[12] = 5; table2[13] = 164; table2[14] = 14; 
		table2[18] = 6; table2[19] = -1; table2[20] = 26; table2[21] = 1014; 
		table2[24] = 6; table2[25] = -1; table2[26] = 14; table2[28] = 26; 
		tables[2] = table2;

		//crete table3
		short[] table3 = new short[1];
		table3[0] = -1; 
		tables[3] = table3;

		//crete table4
		short[] table4 = new short[29];
		// Row 4 is row 2 with 166 at index 13 instead of 164; every other slot matches. The same
		// 29-slot layout, changing only the repeated value at indices 1, 7 and 11 and the number
		// at 13, is used by rows 8, 13, 15, 20, 21, 23, 29, 33, 41, 44, 45, 48, 52, 60, 93, 95, 98
		// and 103.
		table4[0] = 1013; table4[1] = 6; table4[4] = 11; table4[5] = -1; 
		table4[6] = 1011; table4[7] = 6; table4[9] = 1011; 
		table4[11] = 6; table4[12] = 5; table4[13] = 166; table4[14] = 14; 
		table4[18] = 6; table4[19] = -1; table4[20] = 26; table4[21] = 1014; 
		table4[24] = 6; table4[25] = -1; table4[26] = 14; table4[28] = 26; 
		tables[4] = table4;

		//crete table5
		short[] table5 = new short[31];
		// Row 5 keeps row 0's 31-slot layout, including the 42, 1 pair at 14 and 15. It repeats 9
		// instead of 6 at indices 1, 7 and 11 and holds 390 at index 13, the largest number any
		// row of the 1013 layouts stores at that index.
		table5[0] = 1013; table5[1] = 9; table5[4] = 11; table5[5] = -1; 
		table5[6] = 1011; table5[7] = 9; table5[9] = 1011; 
		table5[11] = 9; table5[12] = 5; table5[13] = 390; table5[14] = 42; 
		table5[15] = 1; table5[16] = 14; table5[20] = 6; table5[21] = -1; 
		table5[22] = 26; table5[23] = 1014; table5[26] = 6; table5[27] = -1; 
		table5[28] = 14; table5[30] = 26; 
		tables[5] = table5;

		//crete table6
		short[] table6 = new short[1];
		table6[0] = -1; 
		tables[6] = table6;

		//crete table7
		short[] table7 = new short[1];
		table7[0] = -1; 
		tables[7] = table7;

		//crete table8
		short[] table8 = new short[29];
		// Row 8 is the 29-slot layout with 14 at indices 1, 7 and 11 and 169 at 13. The value 14
		// also sits at indices 14 and 26 as part of the fixed layout, so searching a row for 14
		// does not isolate the varying slots; compare by index instead.
		table8[0] = 1013; table8[1] = 14; table8[4] = 11; table8[5] = -1; 
		table8[6] = 1011; table8[7] = 14; table8[9] = 1011; 
		table8[11] = 14; table8[12] = 5; table8[13] = 169; table8[14] = 14; 
		table8[18] = 6; table8[19] = -1; table8[20] = 26; table8[21] = 1014; 
		table8[24] = 6; table8[25] = -1; table8[26] = 14; table8[28] = 26; 
		tables[8] = table8;

		//crete table9
		short[] table9 = new short[1];
		table9[0] = -1; 
		tables[9] = table9;

		//crete table10
		short[] table10 = new short[1];
		table10[0] = -1; 
		tables[10] = table10;

		//crete table11
		short[] table11 = new short[1];
		table11[0] = -1; 
		tables[11] = table11;

		//crete table12
		short[] table12 = new short[1];
		table12[0] = -1; 
		tables[12] = table12;

		//crete table13
		short[] table13 = new short[29];
		// Row 13 uses 15 at indices 1, 7 and 11 and 174 at 13. Row 15 below uses 17 and 176, so
		// the two rows differ only in those four slots.
		table13[0] = 1013; table13[1] = 15; table13[4] = 11; table13[5] = -1; 
		table13[6] = 1011; table13[7] = 15; table13[9] = 1011; 
		table13[11] = 15; table13[12] = 5; table13[13] = 174; table13[14] = 14; 
		table13[18] = 6; table13[19] = -1; table13[20] = 26; table13[21] = 1014; 
		table13[24] = 6; table13[25] = -1; table13[26] = 14; table13[28] = 26; 
		tables[13] = table13;

		//crete table14
		short[] table14 = new short[1];
		table14[0] = -1; 
		tables[14] = table14;

		//crete table15
		short[] table15 = new short[29];
		table15[0] = 1013; table15[1] = 17; table15[4] = 11; table15[5] = -1; 
		table15[6] = 1011; table15[7] = 17; table15[9] = 1011; 
		table15[11] = 17; table15[12] = 5; table15[13] = 176; table15[14] = 14; 
		table15[18] = 6; table15[19] = -1; table15[20] = 26; table15[21] = 1014; 
		table15[24] = 6; table15[25] = -1; table15[26] = 14; table15[28] = 26; 
		tables[15] = table15;

		//crete table16
		short[] table16 = new short[23];
		// Row 16 opens a second, 23-slot layout: it starts with two zero slots and has 11 at index
		// 2 instead of 1013 at index 0. Its fixed entries are 11 at 2, 10 at 6, 1 at 8, 5 at 9, 11
		// at 12, 5 at 14, 14 at 16, 6 at 20 and 26 at the last index, 22. The number at index 15
		// (177 here) varies between rows.
		table16[2] = 11; table16[6] = 10; table16[8] = 1; table16[9] = 5; 
		table16[12] = 11; table16[14] = 5; table16[15] = 177; table16[16] = 14; 
		table16[20] = 6; table16[22] = 26; 
		tables[16] = table16;

		//crete table17
		short[] table17 = new short[23];
		// Row 17 equals row 16 except that indices 3, 7, 13 and 21 hold 1 instead of 0. In this
		// 23-slot layout, rows 17, 19, 82, 83, 94, 125 and 136 set all four of those slots to one
		// value. Rows 78, 86, 88, 108 and 115 set only 3, 7 and 13, and rows 71, 129 and 131 set
		// only 21.
		table17[2] = 11; table17[3] = 1; table17[6] = 10; table17[7] = 1; 
		table17[8] = 1; table17[9] = 5; table17[12] = 11; table17[13] = 1; 
		table17[14] = 5; table17[15] = 177; table17[16] = 14; table17[20] = 6; 
		table17[21] = 1; table17[22] = 26; 
		tables[17] = table17;

		//crete table18
		short[] table18 = new short[1];
		table18[0] = -1; 
		tables[18] = table18;

		//crete table19
		short[] table19 = new short[23];
		// Row 19 uses 3 in all four linked slots and 179 at index 15, so the value 3 at index 3
		// recurs at indices 7, 13 and 21.
		table19[2] = 11; table19[3] = 3; table19[6] = 10; table19[7] = 3; 
		table19[8] = 1; table19[9] = 5; table19[12] = 11; table19[13] = 3; 
		table19[14] = 5; table19[15] = 179; table19[16] = 14; table19[20] = 6; 
		table19[21] = 3; table19[22] = 26; 
		tables[19] = table19;

		//crete table20
		short[] table20 = new short[29];
		// Row 20 repeats 21 at indices 1, 7 and 11 and has 180 at 13; in every other slot it
		// matches row 2's 29-slot layout.
		table20[0] = 1013; table20[1] = 21; table20[4] = 11; table20[5] = -1; 
		table20[6] = 1011; table20[7] = 21; table20[9] = 1011; 
		table20[11] = 21; table20[12] = 5; table20[13] = 180; table20[14] = 14; 
		table20[18] = 6; table20[19] = -1; table20[20] = 26; table20[21] = 1014; 
		table20[24] = 6; table20[25] = -1; table20[26] = 14; table20[28] = 26; 
		tables[20] = table20;

		//crete table21
		short[] table21 = new short[29];
		// Row 21 differs from row 2 only at index 13 (181 versus 164). The 29-slot rows with 6 at
		// indices 1, 7 and 11 are 2, 4, 21, 33, 60, 98 and 103, and index 13 alone tells them
		// apart.
		table21[0] = 1013; table21[1] = 6; table21[4] = 11; table21[5] = -1; 
		table21[6] = 1011; table21[7] = 6; table21[9] = 1011; 
		table21[11] = 6; table21[12] = 5; table21[13] = 181; table21[14] = 14; 
		table21[18] = 6; table21[19] = -1; table21[20] = 26; table21[21] = 1014; 
		table21[24] = 6; table21[25] = -1; table21[26] = 14; table21[28] = 26; 
		tables[21] = table21;

		//crete table22
		short[] table22 = new short[55];
		// Row 22 has 55 slots, built from three 16-slot blocks at indices 0, 16 and 32 and a
		// 7-slot tail at 48 to 54, so 3 × 16 + 7 = 55. Each block is 1013, a varying value (7, 18,
		// then 8), two zeros, 11, -1, 5, 182, 14, three zeros, 6, -1, 26 and 1014. Unlike row 0,
		// these blocks have no 1011 entries.
		table22[0] = 1013; table22[1] = 7; table22[4] = 11; table22[5] = -1; 
		table22[6] = 5; table22[7] = 182; table22[8] = 14; 
		table22[12] = 6; table22[13] = -1; table22[14] = 26; 
		// The 1014 at index 15 closes the first block and the 1013 at index 16 opens the next one
		// right after it. Inserting or removing a block therefore shifts every later index by 16,
		// and all following assignments would need renumbering.
		table22[15] = 1014; table22[16] = 1013; table22[17] = 18; 
		table22[20] = 11; table22[21] = -1; table22[22] = 5; 
		table22[23] = 182; table22[24] = 14; table22[28] = 6; 
		table22[29] = -1; table22[30] = 26; table22[31] = 1014; 
		table22[32] = 1013; table22[33] = 8; table22[36] = 11; 
		table22[37] = -1; table22[38] = 5; table22[39] = 182; 
		table22[40] = 14; table22[44] = 6; table22[45] = -1; 
		// Indices 48 and 49 stay 0, and 6, -1, 14, 0, 26 at 50 to 54 is the same ending that
		// closes rows 0 and 2. Every row here that opens with 1013 ends with 26 in its final slot.
		table22[46] = 26; table22[47] = 1014; table22[50] = 6; 
		table22[51] = -1; table22[52] = 14; table22[54] = 26; 
		tables[22] = table22;

		//crete table23
		short[] table23 = new short[29];
		// Row 23 is the 29-slot layout with 19 at indices 1, 7 and 11 and 183 at 13. The numbers
		// at index 13 do not rise with the row number: row 5 has 390 and row 60 has 163.
		table23[0] = 1013; table23[1] = 19; table23[4] = 11; table23[5] = -1; 
		table23[6] = 1011; table23[7] = 19; table23[9] = 1011; 
		table23[11] = 19; table23[12] = 5; table23[13] = 183; table23[14] = 14; 
		table23[18] = 6; table23[19] = -1; table23[20] = 26; table23[21] = 1014; 
		table23[24] = 6; table23[25] = -1; table23[26] = 14; table23[28] = 26; 
		tables[23] = table23;

		//crete table24
		short[] table24 = new short[39];
		// Row 24 has 39 slots and is the two-block form of row 22's layout. Its blocks at 0 and 16
		// carry 20 and 17 in their second slot and 184 at offset 7, and the same 7-slot tail
		// follows at 32 to 38 (2 × 16 + 7 = 39). Rows 25, 28, 40, 43, 49 and 59 share this form
		// and differ only in those two block values and the offset-7 number.
		table24[0] = 1013; table24[1] = 20; table24[4] = 11; table24[5] = -1; 
		table24[6] = 5; table24[7] = 184; table24[8] = 14; 
		table24[12] = 6; table24[13] = -1; table24[14] = 26; 
		table24[15] = 1014; table24[16] = 1013; table24[17] = 17; 
		table24[20] = 11; table24[21] = -1; table24[22] = 5; 
		table24[23] = 184; table24[24] = 14; table24[28] = 6; 
		table24[29] = -1; table24[30] = 26; table24[31] = 1014; 
		table24[34] = 6; table24[35] = -1; table24[36] = 14; 
		table24[38] = 26; 
		tables[24] = table24;

		//crete table25
		short[] table25 = new short[39];
		// Row 25 carries 16 and 6 in its two blocks. It repeats at index 23 the 185 from index 7,
		// as every two-block row here repeats its offset-7 number in both blocks.
		table25[0] = 1013; table25[1] = 16; table25[4] = 11; table25[5] = -1; 
		table25[6] = 5; table25[7] = 185; table25[8] = 14; 
		table25[12] = 6; table25[13] = -1; table25[14] = 26; 
		table25[15] = 1014; table25[16] = 1013; table25[17] = 6; 
		table25[20] = 11; table25[21] = -1; table25[22] = 5; 
		table25[23] = 185; table25[24] = 14; table25[28] = 6; 
		table25[29] = -1; table25[30] = 26; table25[31] = 1014; 
		table25[34] = 6; table25[35] = -1; table25[36] = 14; 
		table25[38] = 26; 
		tables[25] = table25;

		//crete table26
		short[] table26 = new short[1];
		table26[0] = -1; 
		tables[26] = table26;

		//crete table27
		short[] table27 = new short[60];
		// Row 27 has 60 slots. It starts like the 29-slot layout, with 7 at indices 1, 7 and 11
		// and 187 at 13, but at index 14 it continues with 1010 and the run 571, 572, 573 instead
		// of the closing groups. Rows 42, 58 and 99 are identical to it apart from the value at 1,
		// 7 and 11 (8, 5 and 4).
		table27[0] = 1013; table27[1] = 7; table27[4] = 11; table27[5] = -1; 
		table27[6] = 1011; table27[7] = 7; table27[9] = 1011; 
		table27[11] = 7; table27[12] = 5; table27[13] = 187; table27[14] = 1010; 
		table27[15] = 571; table27[16] = 572; table27[17] = 573; 
		// Indices 18 to 35 are a dense run that mixes values above 1000 (1016, 1033, 1022, 1005,
		// 1006, 1034, 1035) with smaller ones such as 16, 549, 450 and 476. Index 23 is skipped,
		// so the slot between the 24 at 22 and the -10 at 24 reads as 0.
		table27[18] = 1016; table27[19] = 1033; table27[20] = 62; table27[21] = 9; 
		table27[22] = 24; table27[24] = -10; table27[25] = 1022; 
		table27[26] = 1005; table27[27] = 16; table27[28] = 549; table27[29] = 16; 
		table27[30] = 450; table27[31] = 1006; table27[32] = 1034; 
		table27[33] = 16; table27[34] = 476; table27[35] = 1035; 
		// The row closes with 14, three zeros, then 6, -1, 26 at 36 to 42; 1026 and 1027 at 43 and
		// 44; another 14, three zeros, 6, -1, 26 at 45 to 51; and 1014, two zeros, 6, -1, 14,
		// zero, 26 at 52 to 59.
		table27[36] = 14; table27[40] = 6; table27[41] = -1; 
		table27[42] = 26; table27[43] = 1026; table27[44] = 1027; 
		table27[45] = 14; table27[49] = 6; table27[50] = -1; 
		table27[51] = 26; table27[52] = 1014; table27[55] = 6; 
		table27[56] = -1; table27[57] = 14; table27[59] = 26; 
		tables[27] = table27;

		//crete table28
		short[] table28 = new short[39];
		// Row 28 puts 8 and 12 at block indices 1 and 17 and 188 at 7 and 23. Its tail from 32 to
		// 38, 0, 0, 6, -1, 14, 0, 26, is the same one that ends row 24.
		table28[0] = 1013; table28[1] = 8; table28[4] = 11; table28[5] = -1; 
		table28[6] = 5; table28[7] = 188; table28[8] = 14; 
		table28[12] = 6; table28[13] = -1; table28[14] = 26; 
		table28[15] = 1014; table28[16] = 1013; table28[17] = 12; 
		table28[20] = 11; table28[21] = -1; table28[22] = 5; 
		table28[23] = 188; table28[24] = 14; table28[28] = 6; 
		table28[29] = -1; table28[30] = 26; table28[31] = 1014; 
		table28[34] = 6; table28[35] = -1; table28[36] = 14; 
		table28[38] = 26; 
		tables[28] = table28;

		//crete table29
		short[] table29 = new short[29];
		// Row 29 repeats 7 at indices 1, 7 and 11 and holds 189 at 13. Row 48 has the same 7s and
		// differs only at index 13, with 190.
		table29[0] = 1013; table29[1] = 7; table29[4] = 11; table29[5] = -1; 
		table29[6] = 1011; table29[7] = 7; table29[9] = 1011; 
		table29[11] = 7; table29[12] = 5; table29[13] = 189; table29[14] = 14; 
		table29[18] = 6; table29[19] = -1; table29[20] = 26; table29[21] = 1014; 
		table29[24] = 6; table29[25] = -1; table29[26] = 14; table29[28] = 26; 
		tables[29] = table29;

		//crete table30
		short[] table30 = new short[53];
		// Row 30 matches row 58 through index 44, including 5 at 1, 7 and 11. It omits the seven
		// slots 14, 0, 0, 0, 6, -1, 26 that row 58 holds at 45 to 51. Its remaining slots are row
		// 58's indices 52 to 59 moved down by seven, so 1014 sits at 45 and the final 26 at 52,
		// giving 60 − 7 = 53 slots.
		table30[0] = 1013; table30[1] = 5; table30[4] = 11; table30[5] = -1; 
		table30[6] = 1011; table30[7] = 5; table30[9] = 1011; 
		table30[11] = 5; table30[12] = 5; table30[13] = 187; table30[14] = 1010; 
		table30[15] = 571; table30[16] = 572; table30[17] = 573; 
		table30[18] = 1016; table30[19] = 1033; table30[20] = 62; table30[21] = 9; 
		table30[22] = 24; table30[24] = -10; table30[25] = 1022; 
		table30[26] = 1005; table30[27] = 16; table30[28] = 549; table30[29] = 16; 
		table30[30] = 450; table30[31] = 1006; table30[32] = 1034; 
		table30[33] = 16; table30[34] = 476; table30[35] = 1035; 
		table30[36] = 14; table30[40] = 6; table30[41] = -1; 
		table30[42] = 26; table30[43] = 1026; table30[44] = 1027; 
		table30[45] = 1014; table30[48] = 6; table30[49] = -1; 
		table30[50] = 14; table30[52] = 26; 
		tables[30] = table30;

		//crete table31
		short[] table31 = new short[1];
		table31[0] = -1; 
		tables[31] = table31;

		//crete table32
		short[] table32 = new short[1];
		table32[0] = -1; 
		tables[32] = table32;

		//crete table33
		short[] table33 = new short[29];
		// Row 33 repeats 6 at indices 1, 7 and 11 and holds 191 at 13, so among the 29-slot rows
		// with 6 in those slots it is set apart only by that number.
		table33[0] = 1013; table33[1] = 6; table33[4] = 11; table33[5] = -1; 
		table33[6] = 1011; table33[7] = 6; table33[9] = 1011; 
		table33[11] = 6; table33[12] = 5; table33[13] = 191; table33[14] = 14; 
		table33[18] = 6; table33[19] = -1; table33[20] = 26; table33[21] = 1014; 
		table33[24] = 6; table33[25] = -1; table33[26] = 14; table33[28] = 26; 
		tables[33] = table33;

		//crete table34
		short[] table34 = new short[1];
		table34[0] = -1; 
		tables[34] = table34;

		//crete table35
		short[] table35 = new short[1];
		table35[0] = -1; 
		tables[35] = table35;

		//crete table36
		short[] table36 = new short[50];
		// Row 36 has 50 slots and is a third long layout. After 1010 at index 14 it carries 565,
		// 566, 567 where rows 27 and 30 carry 571, 572, 573. Rows 50 and 106 share every slot with
		// it except indices 1, 7, 11, 13, 21, 28 and 32.
		table36[0] = 1013; table36[1] = 7; table36[4] = 11; table36[5] = -1; 
		table36[6] = 1011; table36[7] = 7; table36[9] = 1011; 
		table36[11] = 7; table36[12] = 5; table36[13] = 196; table36[14] = 1010; 
		table36[15] = 565; table36[16] = 566; table36[17] = 567; 
		table36[18] = 1016; table36[19] = 2; table36[20] = -3; 
		table36[21] = 15; table36[22] = 3; table36[23] = 280; table36[24] = 316; 
		table36[25] = 7; table36[26] = -3; table36[27] = -1; table36[28] = 53; 
		// Among rows 36, 50 and 106, the numbers that differ are 15, 13 and 12 at index 21; 53, 54
		// and 59 at index 28; and 2000, 2500 and 5000 at index 32. The last of these, 5000, is the
		// largest value anywhere in the file and still fits a short, whose maximum is 32767.
		table36[29] = 8; table36[30] = 24; table36[32] = 2000; 
		// Indices 33 to 49 close the row with 1026, 1027, then 14, three zeros, 6, -1, 26, then
		// 1014, two zeros, 6, -1, 14, zero and 26. These are the same fifteen slots that follow
		// 1027 in row 27.
		table36[33] = 1026; table36[34] = 1027; table36[35] = 14; 
		table36[39] = 6; table36[40] = -1; table36[41] = 26; 
		table36[42] = 1014; table36[45] = 6; table36[46] = -1; 
		table36[47] = 14; table36[49] = 26; 
		tables[36] = table36;

		//crete table37
		short[] table37 = new short[1];
		table37[0] = -1; 
		tables[37] = table37;

		//crete table38
		short[] table38 = new short[31];
		// Row 38 repeats row 0 value for value. The two are separate arrays built from separate
		// literals, so a change meant for both must be made in both places, and likewise in rows
		// 51, 61 and 100.
		table38[0] = 1013; table38[1] = 6; table38[4] = 11; table38[5] = -1; 
		table38[6] = 1011; table38[7] = 6; table38[9] = 1011; 
		table38[11] = 6; table38[12] = 5; table38[13] = 162; table38[14] = 42; 
		table38[15] = 1; table38[16] = 14; table38[20] = 6; table38[21] = -1; 
		table38[22] = 26; table38[23] = 1014; table38[26] = 6; table38[27] = -1; 
		table38[28] = 14; table38[30] = 26; 
		tables[38] = table38;

		//crete table39
		short[] table39 = new short[1];
		table39[0] = -1; 
		tables[39] = table39;

		//crete table40
		short[] table40 = new short[39];
		// Row 40 carries 10 in its first block and 9 in its second, with 199 at 7 and 23.
		// Comparing two-block rows means checking exactly indices 1, 7, 17 and 23, since the rest
		// of each 39-slot row is identical.
		table40[0] = 1013; table40[1] = 10; table40[4] = 11; table40[5] = -1; 
		table40[6] = 5; table40[7] = 199; table40[8] = 14; 
		table40[12] = 6; table40[13] = -1; table40[14] = 26; 
		table40[15] = 1014; table40[16] = 1013; table40[17] = 9; 
		table40[20] = 11; table40[21] = -1; table40[22] = 5; 
		table40[23] = 199; table40[24] = 14; table40[28] = 6; 
		table40[29] = -1; table40[30] = 26; table40[31] = 1014; 
		table40[34] = 6; table40[35] = -1; table40[36] = 14; 
		table40[38] = 26; 
		tables[40] = table40;

		//crete table41
		short[] table41 = new short[29];
		// Row 41 repeats 11 at indices 1, 7 and 11. That matches the fixed 11 at index 4, so four
		// of this row's first twelve slots hold 11.
		table41[0] = 1013; table41[1] = 11; table41[4] = 11; table41[5] = -1; 
		table41[6] = 1011; table41[7] = 11; table41[9] = 1011; 
		table41[11] = 11; table41[12] = 5; table41[13] = 200; table41[14] = 14; 
		table41[18] = 6; table41[19] = -1; table41[20] = 26; table41[21] = 1014; 
		table41[24] = 6; table41[25] = -1; table41[26] = 14; table41[28] = 26; 
		tables[41] = table41;

		//crete table42
		short[] table42 = new short[60];
		// Row 42 is row 27 with 8 instead of 7 at indices 1, 7 and 11. The long run from 14 to 44
		// is identical, so an edit there belongs in rows 27, 42, 58 and 99 alike, and in row 30 up
		// to its index 44.
		table42[0] = 1013; table42[1] = 8; table42[4] = 11; table42[5] = -1; 
		table42[6] = 1011; table42[7] = 8; table42[9] = 1011; 
		table42[11] = 8; table42[12] = 5; table42[13] = 187; table42[14] = 1010; 
		table42[15] = 571; table42[16] = 572; table42[17] = 573; 
		table42[18] = 1016; table42[19] = 1033; table42[20] = 62; table42[21] = 9; 
		table42[22] = 24; table42[24] = -10; table42[25] = 1022; 
		table42[26] = 1005; table42[27] = 16; table42[28] = 549; table42[29] = 16; 
		table42[30] = 450; table42[31] = 1006; table42[32] = 1034; 
		table42[33] = 16; table42[34] = 476; table42[35] = 1035; 
		table42[36] = 14; table42[40] = 6; table42[41] = -1; 
		table42[42] = 26; table42[43] = 1026; table42[44] = 1027; 
		table42[45] = 14; table42[49] = 6; table42[50] = -1; 
		table42[51] = 26; table42[52] = 1014; table42[55] = 6; 
		table42[56] = -1; table42[57] = 14; table42[59] = 26; 
		tables[42] = table42;

		//crete table43
		short[] table43 = new short[39];
		// Row 43 uses 27 and 28, the largest block values among the two-block rows, with 201 at 7
		// and 23.
		table43[0] = 1013; table43[1] = 27; table43[4] = 11; table43[5] = -1; 
		table43[6] = 5; table43[7] = 201; table43[8] = 14; 
		table43[12] = 6; table43[13] = -1; table43[14] = 26; 
		table43[15] = 1014; table43[16] = 1013; table43[17] = 28; 
		table43[20] = 11; table43[21] = -1; table43[22] = 5; 
		table43[23] = 201; table43[24] = 14; table43[28] = 6; 
		table43[29] = -1; table43[30] = 26; table43[31] = 1014; 
		table43[34] = 6; table43[35] = -1; table43[36] = 14; 
		table43[38] = 26; 
		tables[43] = table43;

		//crete table44
		short[] table44 = new short[29];
		// Row 44 repeats 26 at indices 1, 7 and 11, the same value the fixed layout keeps at
		// indices 20 and 28. This row therefore holds 26 in five slots.
		table44[0] = 1013; table44[1] = 26; table44[4] = 11; table44[5] = -1; 
		table44[6] = 1011; table44[7] = 26; table44[9] = 1011; 
		table44[11] = 26; table44[12] = 5; table44[13] = 202; table44[14] = 14; 
		table44[18] = 6; table44[19] = -1; table44[20] = 26; table44[21] = 1014; 
		table44[24] = 6; table44[25] = -1; table44[26] = 14; table44[28] = 26; 
		tables[44] = table44;

		//crete table45
		short[] table45 = new short[29];
		// Row 45 has 29 at indices 1, 7 and 11 and 203 at 13. In a 29-slot row that value is only
		// stored data, not a bound: the last valid index is still 28.
		table45[0] = 1013; table45[1] = 29; table45[4] = 11; table45[5] = -1; 
		table45[6] = 1011; table45[7] = 29; table45[9] = 1011; 
		table45[11] = 29; table45[12] = 5; table45[13] = 203; table45[14] = 14; 
		table45[18] = 6; table45[19] = -1; table45[20] = 26; table45[21] = 1014; 
		table45[24] = 6; table45[25] = -1; table45[26] = 14; table45[28] = 26; 
		tables[45] = table45;

		//crete table46
		short[] table46 = new short[1];
		table46[0] = -1; 
		tables[46] = table46;

		//crete table47
		short[] table47 = new short[1];
		table47[0] = -1; 
		tables[47] = table47;

		//crete table48
		short[] table48 = new short[29];
		table48[0] = 1013; table48[1] = 7; table48[4] = 11; table48[5] = -1; 
		table48[6] = 1011; table48[7] = 7; table48[9] = 1011; 
		table48[11] = 7; table48[12] = 5; table48[13] = 190; table48[14] = 14; 
		table48[18] = 6; table48[19] = -1; table48[20] = 26; table48[21] = 1014; 
		table48[24] = 6; table48[25] = -1; table48[26] = 14; table48[28] = 26; 
		tables[48] = table48;

		//crete table49
		short[] table49 = new short[39];
		// Row 49 puts 9 in its first block and 4 in its second, with 206 at indices 7 and 23. Row
		// 5 also repeats 9 in its leading slots, but it has the 31-slot layout, so a shared value
		// does not mean a shared layout.
		table49[0] = 1013; table49[1] = 9; table49[4] = 11; table49[5] = -1; 
		table49[6] = 5; table49[7] = 206; table49[8] = 14; 
		table49[12] = 6; table49[13] = -1; table49[14] = 26; 
		table49[15] = 1014; table49[16] = 1013; table49[17] = 4; 
		table49[20] = 11; table49[21] = -1; table49[22] = 5; 
		table49[23] = 206; table49[24] = 14; table49[28] = 6; 
		table49[29] = -1; table49[30] = 26; table49[31] = 1014; 
		table49[34] = 6; table49[35] = -1; table49[36] = 14; 
		table49[38] = 26; 
		tables[49] = table49;

		//crete table50
		short[] table50 = new short[50];
		// Row 50 is row 36's layout with 8 at 1, 7 and 11, 207 at 13, 13 at 21, 54 at 28 and 2500
		// at 32.
		table50[0] = 1013; table50[1] = 8; table50[4] = 11; table50[5] = -1; 
		table50[6] = 1011; table50[7] = 8; table50[9] = 1011; 
		table50[11] = 8; table50[12] = 5; table50[13] = 207; table50[14] = 1010; 
		table50[15] = 565; table50[16] = 566; table50[17] = 567; 
		table50[18] = 1016; table50[19] = 2; table50[20] = -3; 
		table50[21] = 13; table50[22] = 3; table50[23] = 280; table50[24] = 316; 
		table50[25] = 7; table50[26] = -3; table50[27] = -1; table50[28] = 54; 
		table50[29] = 8; table50[30] = 24; table50[32] = 2500; 
		table50[33] = 1026; table50[34] = 1027; table50[35] = 14; 
		table50[39] = 6; table50[40] = -1; table50[41] = 26; 
		table50[42] = 1014; table50[45] = 6; table50[46] = -1; 
		table50[47] = 14; table50[49] = 26; 
		tables[50] = table50;

		//crete table51
		short[] table51 = new short[31];
		// Row 51 is another value-for-value copy of row 0, like rows 38, 61 and 100.
		table51[0] = 1013; table51[1] = 6; table51[4] = 11; table51[5] = -1; 
		table51[6] = 1011; table51[7] = 6; table51[9] = 1011; 
		table51[11] = 6; table51[12] = 5; table51[13] = 162; table51[14] = 42; 
		table51[15] = 1; table51[16] = 14; table51[20] = 6; table51[21] = -1; 
		table51[22] = 26; table51[23] = 1014; table51[26] = 6; table51[27] = -1; 
		table51[28] = 14; table51[30] = 26; 
		tables[51] = table51;

		//crete table52
		short[] table52 = new short[29];
		// Row 52 has 8 at indices 1, 7 and 11 and 208 at 13. Row 93 shares those 8s and differs
		// only at index 13, where it holds 309.
		table52[0] = 1013; table52[1] = 8; table52[4] = 11; table52[5] = -1; 
		table52[6] = 1011; table52[7] = 8; table52[9] = 1011; 
		table52[11] = 8; table52[12] = 5; table52[13] = 208; table52[14] = 14; 
		table52[18] = 6; table52[19] = -1; table52[20] = 26; table52[21] = 1014; 
		table52[24] = 6; table52[25] = -1; table52[26] = 14; table52[28] = 26; 
		tables[52] = table52;

		//crete table53
		short[] table53 = new short[1];
		table53[0] = -1; 
		tables[53] = table53;

		//crete table54
		short[] table54 = new short[1];
		table54[0] = -1; 
		tables[54] = table54;

		//crete table55
		short[] table55 = new short[1];
		table55[0] = -1; 
		tables[55] = table55;

		//crete table56
		short[] table56 = new short[1];
		table56[0] = -1; 
		tables[56] = table56;

		//crete table57
		short[] table57 = new short[1];
		table57[0] = -1; 
		tables[57] = table57;

		//crete table58
		short[] table58 = new short[60];
		// Row 58 is row 27 with 5 at indices 1, 7 and 11. It is also row 30 with the seven slots
		// 14, 0, 0, 0, 6, -1, 26 kept at 45 to 51, which is the whole difference between the 60-
		// and 53-slot forms.
		table58[0] = 1013; table58[1] = 5; table58[4] = 11; table58[5] = -1; 
		table58[6] = 1011; table58[7] = 5; table58[9] = 1011; 
		table58[11] = 5; table58[12] = 5; table58[13] = 187; table58[14] = 1010; 
		table58[15] = 571; table58[16] = 572; table58[17] = 573; 
		table58[18] = 1016; table58[19] = 1033; table58[20] = 62; table58[21] = 9; 
		table58[22] = 24; table58[24] = -10; table58[25] = 1022; 
		table58[26] = 1005; table58[27] = 16; table58[28] = 549; table58[29] = 16; 
		table58[30] = 450; table58[31] = 1006; table58[32] = 1034; 
		table58[33] = 16; table58[34] = 476; table58[35] = 1035; 
		table58[36] = 14; table58[40] = 6; table58[41] = -1; 
		table58[42] = 26; table58[43] = 1026; table58[44] = 1027; 
		table58[45] = 14; table58[49] = 6; table58[50] = -1; 
		table58[51] = 26; table58[52] = 1014; table58[55] = 6; 
		table58[56] = -1; table58[57] = 14; table58[59] = 26; 
		tables[58] = table58;

		//crete table59
		short[] table59 = new short[39];
		// Row 59 starts its first block with 20, as row 24 does, but carries 6 in the second block
		// and 214 at indices 7 and 23, where row 24 has 17 and 184. Those three values are the
		// whole difference between the two rows.
		table59[0] = 1013; table59[1] = 20; table59[4] = 11; table59[5] = -1; 
		table59[6] = 5; table59[7] = 214; table59[8] = 14; 
		table59[12] = 6; table59[13] = -1; table59[14] = 26; 
		table59[15] = 1014; table59[16] = 1013; table59[17] = 6; 
		table59[20] = 11; table59[21] = -1; table59[22] = 5; 
		table59[23] = 214; table59[24] = 14; table59[28] = 6; 
		table59[29] = -1; table59[30] = 26; table59[31] = 1014; 
		table59[34] = 6; table59[35] = -1; table59[36] = 14; 
		table59[38] = 26; 
		tables[59] = table59;

		//crete table60
		short[] table60 = new short[29];
		// Row 60 is row 2 with 163 at index 13. Rows 0 and 60 therefore differ in length (31
		// versus 29) and at index 13 (162 versus 163).
		table60[0] = 1013; table60[1] = 6; table60[4] = 11; table60[5] = -1; 
		table60[6] = 1011; table60[7] = 6; table60[9] = 1011; 
		table60[11] = 6; table60[12] = 5; table60[13] = 163; table60[14] = 14; 
		table60[18] = 6; table60[19] = -1; table60[20] = 26; table60[21] = 1014; 
		table60[24] = 6; table60[25] = -1; table60[26] = 14; table60[28] = 26; 
		tables[60] = table60;

		//crete table61
		short[] table61 = new short[31];
		// Row 61 again repeats row 0 exactly.
		table61[0] = 1013; table61[1] = 6; table61[4] = 11; table61[5] = -1; 
		table61[6] = 1011; table61[7] = 6; table61[9] = 1011; 
		table61[11] = 6; table61[12] = 5; table61[13] = 162; table61[14] = 42; 
		table61[15] = 1; table61[16] = 14; table61[20] = 6; table61[21] = -1; 
		table61[22] = 26; table61[23] = 1014; table61[26] = 6; table61[27] = -1; 
		table61[28] = 14; table61[30] = 26; 
		tables[61] = table61;

		//crete table62
		short[] table62 = new short[1];
		table62[0] = -1; 
		tables[62] = table62;

		//crete table63
		short[] table63 = new short[1];
		table63[0] = -1; 
		tables[63] = table63;

		//crete table64
		short[] table64 = new short[1];
		table64[0] = -1; 
		tables[64] = table64;

		//crete table65
		short[] table65 = new short[1];
		table65[0] = -1; 
		tables[65] = table65;

		//crete table66
		short[] table66 = new short[1];
		table66[0] = -1; 
		tables[66] = table66;

		//crete table67
		short[] table67 = new short[1];
		// Row 67 is the one single-slot row whose value is not -1. The same number 1004 also
		// appears inside row 133 at indices 25 and 39.
		table67[0] = 1004; 
		tables[67] = table67;

		//crete table68
		short[] table68 = new short[1];
		table68[0] = -1; 
		tables[68] = table68;

		//crete table69
		short[] table69 = new short[1];
		table69[0] = -1; 
		tables[69] = table69;

		//crete table70
		short[] table70 = new short[1];
		table70[0] = -1; 
		tables[70] = table70;

		//crete table71
		short[] table71 = new short[23];
		// Row 71 follows row 16's 23-slot layout with 368 at index 15 and 2 only at index 21. Rows
		// 94, 115 and 125 also hold 368 at index 15, while most other rows of this layout hold 277
		// there.
		table71[2] = 11; table71[6] = 10; table71[8] = 1; table71[9] = 5; 
		table71[12] = 11; table71[14] = 5; table71[15] = 368; table71[16] = 14; 
		table71[20] = 6; table71[21] = 2; table71[22] = 26; 
		tables[71] = table71;

		//crete table72
		short[] table72 = new short[28];
		// Row 72 has 28 slots and ends at index 27 with -1. Its 11, 3 pair at indices 2 and 3 also
		// opens rows 79, 80, 81, 84, 85, 87, 89, 90, 91, 104, 105, 107, 109, 111, 113 and 114. The
		// group 9, 8, 1015, 7 at 11 to 14 has the same form (9, a number, 1015, a number) as
		// groups in rows 80, 81, 87, 89, 91, 105 and 138.
		table72[2] = 11; table72[3] = 3; table72[4] = 3; table72[6] = 173; 
		table72[7] = 170; table72[8] = 16; table72[9] = 548; table72[10] = 1006; 
		table72[11] = 9; table72[12] = 8; table72[13] = 1015; table72[14] = 7; 
		table72[17] = 6; table72[18] = 2; table72[19] = 14; table72[21] = 25; 
		// Indices 21 to 26 are two triples that start with 25: 25, 123, 1 and 25, 20, 0. Runs of
		// such triples, with 1 or 0 in their third slot, also close many of the longer rows, and
		// in this row the run follows 6, 2, 14, 0 at 17 to 20.
		table72[22] = 123; table72[23] = 1; table72[24] = 25; 
		table72[25] = 20; table72[27] = -1; 
		tables[72] = table72;

		//crete table73
		short[] table73 = new short[1];
		table73[0] = -1; 
		tables[73] = table73;

		//crete table74
		short[] table74 = new short[1];
		table74[0] = -1; 
		tables[74] = table74;

		//crete table75
		short[] table75 = new short[1];
		table75[0] = -1; 
		tables[75] = table75;

		//crete table76
		short[] table76 = new short[1];
		table76[0] = -1; 
		tables[76] = table76;

		//crete table77
		short[] table77 = new short[1];
		table77[0] = -1; 
		tables[77] = table77;

		//crete table78
		short[] table78 = new short[23];
		table78[2] = 11; table78[3] = 2; table78[6] = 10; table78[7] = 2; 
		table78[8] = 1; table78[9] = 5; table78[12] = 11; 
		table78[13] = 2; table78[14] = 5; table78[15] = 277; 
		table78[16] = 14; table78[20] = 6; table78[22] = 26; 
		tables[78] = table78;

		//crete table79
		short[] table79 = new short[32];
		// Row 79 has 32 slots: the 11, 3 opening, 6, 2, 14 at indices 6 to 8, and a zero at 9.
		// Seven 25-led triples follow from 10 to 30, and -1 sits at 31 (10 + 7 × 3 = 31). The five
		// triples whose third slot is 1 come before the two whose third slot is 0.
		table79[2] = 11; table79[3] = 3; table79[6] = 6; table79[7] = 2; 
		table79[8] = 14; table79[10] = 25; table79[11] = 128; table79[12] = 1; 
		table79[13] = 25; table79[14] = 132; table79[15] = 1; 
		table79[16] = 25; table79[17] = 142; table79[18] = 1; 
		table79[19] = 25; table79[20] = 143; table79[21] = 1; 
		table79[22] = 25; table79[23] = 135; table79[24] = 1; 
		table79[25] = 25; table79[26] = 129; table79[28] = 25; 
		table79[29] = 131; table79[31] = -1; 
		tables[79] = table79;

		//crete table80
		short[] table80 = new short[244];
		// Row 80 has 244 slots. Its body from index 4 to 217 mixes small values, negatives from -2
		// to -5 and values above 1000 such as 1012, 1038, 1039, 1005 and 1006. Unlike the 29-slot
		// rows it repeats no fixed block, so each index there must be read on its own.
		table80[2] = 11; table80[3] = 3; table80[4] = 2; table80[5] = -4; 
		table80[6] = 101; table80[7] = 1; table80[8] = 102; table80[9] = 116; 
		table80[10] = 10; table80[12] = 168; table80[13] = 11; table80[15] = 80; 
		table80[16] = 10; table80[18] = 165; table80[21] = 11; table80[23] = 2; 
		table80[24] = -5; table80[25] = 85; table80[27] = 165; table80[28] = 80; 
		table80[29] = 2; table80[30] = -3; table80[31] = 84; table80[32] = 1; 
		table80[33] = 165; table80[34] = 80; table80[35] = 10; table80[36] = -3; 
		table80[37] = 115; table80[39] = -3; table80[40] = 11; table80[41] = 2; 
		table80[42] = 11; table80[43] = -5; table80[44] = 100; 
		table80[46] = -5; table80[47] = 11; table80[49] = 2; table80[50] = -2; 
		table80[51] = 86; table80[52] = 13; table80[53] = 89; table80[54] = 85; 
		table80[55] = 1012; table80[56] = -2; table80[57] = 5; table80[58] = 279; 
		table80[59] = 11; table80[60] = -5; table80[61] = 211; 
		table80[62] = 10; table80[63] = -5; table80[64] = 195; 
		table80[66] = -5; table80[67] = 11; table80[68] = 1; table80[69] = 4; 
		// Indices 71 to 80 hold two five-slot runs that differ only in their second and fourth
		// values: 1038, 2, 18, 2, 0 and 1038, 1, 18, 1, 0.
		table80[70] = -5; table80[71] = 1038; table80[72] = 2; 
		table80[73] = 18; table80[74] = 2; table80[76] = 1038; 
		table80[77] = 1; table80[78] = 18; table80[79] = 1; 
		// The run 1039, 3, 3, 15, 3, 0, 16, 369 at 81 to 88 has the same form as row 81's 1039, 2,
		// 2, 15, 2, 0, 16, 368 at 284 to 291 and row 105's 1039, 3, 3, 15, 3, 0, 16, 372 at 135 to
		// 142. In each, the value after 1039 recurs in the next slot and two slots later.
		table80[81] = 1039; table80[82] = 3; table80[83] = 3; 
		table80[84] = 15; table80[85] = 3; table80[87] = 16; 
		table80[88] = 369; table80[89] = 29; table80[90] = 3; 
		table80[91] = 86; table80[92] = 29; table80[93] = 3; 
		table80[94] = 95; table80[95] = 1005; table80[96] = 16; 
		table80[97] = 546; table80[98] = 4; table80[99] = -2; 
		table80[100] = 2; table80[101] = -2; table80[102] = 86; 
		table80[103] = 1; table80[104] = 118; table80[105] = 71; 
		table80[107] = -2; table80[108] = 11; table80[109] = 1; 
		table80[110] = 1012; table80[111] = -2; table80[112] = 3; 
		table80[114] = 135; table80[115] = 211; table80[116] = 3; 
		table80[117] = -3; table80[118] = 162; table80[119] = 117; 
		table80[120] = 1006; table80[121] = 10; table80[123] = 180; 
		table80[126] = 11; table80[127] = 1; table80[128] = 10; 
		table80[130] = 135; table80[133] = 11; table80[134] = 1; 
		table80[135] = 11; table80[136] = -3; table80[137] = 200; 
		table80[139] = -3; table80[140] = 11; table80[142] = 5; 
		table80[143] = 280; table80[144] = 1005; table80[145] = 4; 
		// The eight slots 4, -2, 2, -2, 86, 1, 118, 71 at indices 145 to 152 repeat those at 98 to
		// 105. They are written separately, so a change to one copy is not carried to the other.
		table80[146] = -2; table80[147] = 2; table80[148] = -2; 
		table80[149] = 86; table80[150] = 1; table80[151] = 118; 
		table80[152] = 71; table80[153] = 3; table80[155] = 168; 
		table80[156] = 71; table80[159] = 11; table80[161] = 3; 
		table80[162] = -3; table80[163] = 168; table80[164] = 100; 
		table80[166] = -3; table80[167] = 11; table80[169] = 1; 
		table80[170] = 10; table80[171] = 1006; table80[172] = 5; 
		table80[173] = 281; table80[174] = 16; table80[175] = 515; 
		table80[176] = 5; table80[177] = 282; table80[178] = 10; 
		table80[179] = -3; table80[180] = 155; table80[181] = 11; 
		table80[182] = -3; table80[183] = 215; table80[184] = 10; 
		table80[185] = -3; table80[186] = 195; table80[188] = -3; 
		table80[189] = 11; table80[190] = 1; table80[191] = 4; 
		table80[192] = -3; table80[193] = 10; table80[194] = -4; 
		table80[195] = 155; table80[196] = 11; table80[197] = -4; 
		table80[198] = 208; table80[200] = -4; table80[201] = 11; 
		table80[202] = 1; table80[203] = 4; table80[204] = -4; 
		table80[205] = 10; table80[206] = -2; table80[207] = 168; 
		table80[209] = -2; table80[210] = 11; table80[211] = 1; 
		table80[212] = 4; table80[213] = -2; table80[214] = 16; 
		table80[215] = 367; table80[216] = 16; table80[217] = 372; 
		// Indices 218 to 226 hold 9, 16, 1015, 15, two zeros, 6, 2 and 14, followed by a zero at
		// 227. Five 25-led triples then run from 228 to 242, and index 243, the last, holds -1.
		table80[218] = 9; table80[219] = 16; table80[220] = 1015; 
		table80[221] = 15; table80[224] = 6; table80[225] = 2; 
		table80[226] = 14; table80[228] = 25; table80[229] = 129; 
		table80[231] = 25; table80[232] = 131; table80[233] = 1; 
		table80[234] = 25; table80[235] = 134; table80[236] = 1; 
		table80[237] = 25; table80[238] = 142; table80[239] = 1; 
		table80[240] = 25; table80[241] = 132; table80[243] = -1; 
		tables[80] = table80;

		//crete table81
		short[] table81 = new short[350];
		// Row 81 has 350 slots, the longest row. After 1005 at index 4, seven six-slot groups fill
		// indices 5 to 46 (7 × 6 = 42 slots). Each group opens with 2 and a negative (-5, -3, -4,
		// -6, -7, -8, then -9), and 1006 follows at 47.
		table81[2] = 11; table81[3] = 3; table81[4] = 1005; table81[5] = 2; 
		table81[6] = -5; table81[7] = 85; table81[8] = 1; table81[9] = 66; 
		table81[10] = 73; table81[11] = 2; table81[12] = -3; table81[13] = 84; 
		table81[14] = 8; table81[15] = 120; table81[16] = 73; 
		table81[17] = 2; table81[18] = -4; table81[19] = 101; table81[21] = 165; 
		table81[22] = 66; table81[23] = 2; table81[24] = -6; table81[25] = 90; 
		table81[26] = 1; table81[27] = 39; table81[28] = 114; 
		table81[29] = 2; table81[30] = -7; table81[31] = 90; table81[33] = 159; 
		table81[34] = 115; table81[35] = 2; table81[36] = -8; 
		table81[37] = 90; table81[39] = 197; table81[40] = 91; table81[41] = 2; 
		table81[42] = -9; table81[43] = 9; table81[45] = 576; 
		table81[46] = 156; table81[47] = 1006; table81[48] = 3; 
		table81[50] = 69; table81[51] = 355; table81[52] = 2; 
		table81[53] = -2; table81[54] = 86; table81[55] = 3; 
		table81[56] = 87; table81[57] = 335; table81[58] = 1; 
		table81[59] = 10; table81[60] = 12; table81[61] = 10; 
		table81[62] = 13; table81[63] = 103; table81[64] = 95; 
		table81[65] = 5; table81[66] = 285; table81[67] = 2; 
		table81[68] = -10; table81[69] = 116; table81[71] = 100; 
		table81[72] = 135; table81[73] = 1; table81[74] = 6; 
		table81[75] = 4; table81[76] = -10; table81[77] = 3; 
		table81[79] = 110; table81[80] = 135; table81[81] = 2; 
		table81[82] = -10; table81[83] = 116; table81[85] = 56; 
		table81[86] = 120; table81[87] = 1; table81[88] = 6; 
		table81[89] = 4; table81[90] = -10; table81[91] = 3; 
		table81[92] = -2; table81[93] = 56; table81[94] = 130; 
		table81[95] = 5; table81[96] = 292; table81[97] = 11; 
		table81[99] = 125; table81[102] = 11; table81[103] = 3; 
		table81[104] = 16; table81[105] = 516; table81[106] = 5; 
		table81[107] = 286; table81[108] = 7; table81[109] = -9; 
		table81[110] = -1; table81[111] = 56; table81[112] = 8; 
		table81[113] = 16; table81[114] = 517; table81[115] = 5; 
		table81[116] = 287; table81[117] = 16; table81[118] = 518; 
		table81[121] = 11; table81[123] = 5; table81[124] = 288; 
		table81[125] = 16; table81[126] = 551; table81[129] = 11; 
		table81[130] = 3; table81[131] = 5; table81[132] = 289; 
		table81[135] = 11; table81[136] = 3; table81[137] = 5; 
		table81[138] = 293; table81[140] = -3; table81[141] = 12; 
		table81[142] = 1; table81[143] = 1; table81[144] = 15; 
		table81[146] = -3; table81[147] = 11; table81[149] = 5; 
		// From index 151 to 222 the row holds six 12-slot groups of the form 2, -10, 116, 0, a, b,
		// 1, 6, 4, n, 4, -10. In four of them, a, b and n (165, 66, -4; 39, 114, -6; 159, 115, -7;
		// 197, 91, -8) repeat the values of the opening groups at 17, 23, 29 and 35. Editing one
		// copy does not update the other.
		table81[150] = 290; table81[151] = 2; table81[152] = -10; 
		table81[153] = 116; table81[155] = 98; table81[156] = 83; 
		table81[157] = 1; table81[158] = 6; table81[159] = 4; 
		table81[160] = -3; table81[161] = 4; table81[162] = -10; 
		table81[163] = 2; table81[164] = -10; table81[165] = 116; 
		table81[167] = 165; table81[168] = 66; table81[169] = 1; 
		table81[170] = 6; table81[171] = 4; table81[172] = -4; 
		table81[173] = 4; table81[174] = -10; table81[175] = 2; 
		table81[176] = -10; table81[177] = 116; table81[179] = 39; 
		table81[180] = 114; table81[181] = 1; table81[182] = 6; 
		table81[183] = 4; table81[184] = -6; table81[185] = 4; 
		table81[186] = -10; table81[187] = 2; table81[188] = -10; 
		table81[189] = 116; table81[191] = 159; table81[192] = 115; 
		table81[193] = 1; table81[194] = 6; table81[195] = 4; 
		table81[196] = -7; table81[197] = 4; table81[198] = -10; 
		table81[199] = 2; table81[200] = -10; table81[201] = 116; 
		table81[203] = 197; table81[204] = 91; table81[205] = 1; 
		table81[206] = 6; table81[207] = 4; table81[208] = -8; 
		table81[209] = 4; table81[210] = -10; table81[211] = 2; 
		table81[212] = -10; table81[213] = 116; table81[215] = 76; 
		table81[216] = 120; table81[217] = 1; table81[218] = 6; 
		table81[219] = 4; table81[220] = -2; table81[221] = 4; 
		table81[222] = -10; table81[225] = 11; table81[227] = 1; 
		table81[228] = 10; table81[231] = 11; table81[232] = 3; 
		table81[233] = 1; table81[234] = 10; table81[237] = 11; 
		table81[238] = 2; table81[239] = 1; table81[240] = 10; 
		table81[243] = 11; table81[244] = 1; table81[245] = 11; 
		table81[246] = -5; table81[247] = 110; table81[249] = -5; 
		table81[250] = 11; table81[251] = 1; table81[254] = 11; 
		table81[256] = 5; table81[257] = 291; table81[258] = 10; 
		table81[259] = -5; table81[260] = 115; table81[262] = -5; 
		table81[263] = 11; table81[264] = 1; table81[265] = 4; 
		table81[266] = -5; table81[269] = 11; table81[270] = 2; 
		table81[271] = 1038; table81[272] = 3; table81[273] = 18; 
		table81[274] = 3; table81[276] = 16; table81[277] = 373; 
		table81[278] = 9; table81[279] = 18; table81[280] = 1015; 
		table81[281] = 16; table81[282] = 1045; table81[283] = 5; 
		table81[284] = 1039; table81[285] = 2; table81[286] = 2; 
		table81[287] = 15; table81[288] = 2; table81[290] = 16; 
		table81[291] = 368; table81[292] = 1036; table81[293] = 1; 
		table81[294] = 1048; table81[295] = 1027; table81[296] = 1046; 
		table81[297] = 5; table81[298] = 1036; table81[300] = 5; 
		table81[301] = 294; table81[302] = 16; table81[303] = 553; 
		table81[304] = 16; table81[305] = 554; table81[306] = 1047; 
		table81[309] = 6; table81[310] = 2; table81[311] = 14; 
		table81[313] = 25; table81[314] = 132; table81[315] = 1; 
		table81[316] = 25; table81[317] = 143; table81[318] = 1; 
		table81[319] = 25; table81[320] = 36; table81[321] = 1; 
		table81[322] = 25; table81[323] = 176; table81[324] = 1; 
		table81[325] = 25; table81[326] = 122; table81[327] = 1; 
		table81[328] = 25; table81[329] = 145; table81[330] = 1; 
		table81[331] = 25; table81[332] = 166; table81[333] = 1; 
		table81[334] = 25; table81[335] = 134; table81[337] = 25; 
		table81[338] = 133; table81[340] = 25; table81[341] = 129; 
		// Indices 313 to 345 hold eleven 25-led triples, preceded by 6, 2, 14, 0 at 309 to 312.
		// The row then ends with 1007, 205, 1 and -1, the same closing form row 89 uses with 2 in
		// place of 1.
		table81[343] = 25; table81[344] = 135; table81[346] = 1007; 
		table81[347] = 205; table81[348] = 1; table81[349] = -1; 
		tables[81] = table81;

		//crete table82
		short[] table82 = new short[23];
		table82[2] = 11; table82[3] = 2; table82[6] = 10; table82[7] = 2; 
		table82[8] = 1; table82[9] = 5; table82[12] = 11; 
		table82[13] = 2; table82[14] = 5; table82[15] = 283; 
		table82[16] = 14; table82[20] = 6; table82[21] = 2; 
		table82[22] = 26; 
		tables[82] = table82;

		//crete table83
		short[] table83 = new short[23];
		table83[2] = 11; table83[3] = 2; table83[6] = 10; table83[7] = 2; 
		table83[8] = 1; table83[9] = 5; table83[12] = 11; 
		table83[13] = 2; table83[14] = 5; table83[15] = 284; 
		table83[16] = 14; table83[20] = 6; table83[21] = 2; 
		table83[22] = 26; 
		tables[83] = table83;

		//crete table84
		short[] table84 = new short[64];
		// Row 84 has 64 slots. It opens with 11, 3, then 11, 0, 434, 10, 0, 558; the pair 434, 558
		// returns as 558, 434 at indices 18 and 19, and 558 appears again at 31. Its tail is 1005,
		// 17, 5 at 38 to 40, two zeros, 6, 2 at 43 and 44, six 25-led triples from 45 to 62, and
		// -1 at 63.
		table84[2] = 11; table84[3] = 3; table84[4] = 11; table84[6] = 434; 
		table84[7] = 10; table84[9] = 558; table84[12] = 11; 
		table84[13] = 1; table84[14] = 2; table84[15] = -5; 
		table84[16] = 85; table84[17] = 3; table84[18] = 558; 
		table84[19] = 434; table84[20] = 10; table84[21] = -5; 
		table84[22] = 595; table84[24] = -5; table84[25] = 11; table84[27] = 5; 
		table84[28] = 296; table84[29] = 10; table84[30] = -5; 
		table84[31] = 558; table84[33] = -5; table84[34] = 11; 
		table84[36] = 4; table84[37] = -5; table84[38] = 1005; 
		table84[39] = 17; table84[40] = 5; table84[43] = 6; 
		table84[44] = 2; table84[45] = 25; table84[46] = 135; 
		table84[47] = 1; table84[48] = 25; table84[49] = 31; 
		table84[50] = 1; table84[51] = 25; table84[52] = 182; 
		table84[53] = 1; table84[54] = 25; table84[55] = 130; 
		table84[56] = 1; table84[57] = 25; table84[58] = 136; 
		table84[60] = 25; table84[61] = 137; table84[63] = -1; 
		tables[84] = table84;

		//crete table85
		short[] table85 = new short[50];
		// Row 85 has 50 slots and holds 709 twice, at indices 9 and 13, after 328 and 376
		// respectively. It closes with 6, 2 at 32 and 33, five triples from 34 to 48, and -1 at
		// 49.
		table85[2] = 11; table85[3] = 3; table85[4] = 2; table85[5] = -5; 
		table85[6] = 85; table85[7] = 1; table85[8] = 328; 
		table85[9] = 709; table85[10] = 3; table85[12] = 376; 
		table85[13] = 709; table85[16] = 11; table85[18] = 1006; 
		table85[19] = 5; table85[20] = 297; table85[21] = 10; 
		table85[22] = -5; table85[23] = 328; table85[25] = -5; 
		table85[26] = 11; table85[28] = 4; table85[29] = -5; 
		table85[32] = 6; table85[33] = 2; table85[34] = 25; 
		table85[35] = 136; table85[36] = 1; table85[37] = 25; 
		table85[38] = 139; table85[39] = 1; table85[40] = 25; 
		table85[41] = 164; table85[42] = 1; table85[43] = 25; 
		table85[44] = 166; table85[45] = 1; table85[46] = 25; 
		table85[47] = 138; table85[49] = -1; 
		tables[85] = table85;

		//crete table86
		short[] table86 = new short[23];
		table86[2] = 11; table86[3] = 1; table86[6] = 10; table86[7] = 1; 
		table86[8] = 1; table86[9] = 5; table86[12] = 11; 
		table86[13] = 1; table86[14] = 5; table86[15] = 277; 
		table86[16] = 14; table86[20] = 6; table86[22] = 26; 
		tables[86] = table86;

		//crete table87
		short[] table87 = new short[107];
		// Row 87 has 107 slots, and its only negatives before the final slot are -5 and -8. Its
		// tail at 89 to 105 is 9, 19, 1015, 18, two zeros, 6, 2 and three 25-led triples, with -1
		// in the final slot, 106.
		table87[2] = 11; table87[3] = 3; table87[4] = 2; table87[5] = -5; 
		table87[6] = 85; table87[7] = 1; table87[8] = 305; 
		table87[9] = 68; table87[10] = 3; table87[12] = 340; 
		table87[13] = 71; table87[14] = 2; table87[15] = -8; 
		table87[16] = 88; table87[17] = 1; table87[18] = 305; 
		table87[19] = 169; table87[22] = 11; table87[24] = 1006; 
		table87[25] = 5; table87[26] = 308; table87[27] = 10; 
		table87[28] = -8; table87[29] = 285; table87[31] = -8; 
		table87[32] = 11; table87[34] = 10; table87[35] = -8; 
		table87[36] = 305; table87[38] = -8; table87[39] = 11; 
		table87[41] = 11; table87[42] = -5; table87[43] = 114; 
		table87[45] = -5; table87[46] = 11; table87[47] = 2; 
		table87[48] = 11; table87[50] = 94; table87[53] = 11; 
		table87[54] = 2; table87[56] = -8; table87[57] = 11; 
		table87[58] = 3; table87[59] = 11; table87[60] = -8; 
		table87[61] = 134; table87[63] = -8; table87[64] = 11; 
		table87[65] = 3; table87[66] = 5; table87[67] = 307; 
		table87[68] = 11; table87[69] = -8; table87[70] = 284; 
		table87[72] = -8; table87[73] = 11; table87[74] = 3; 
		table87[75] = 4; table87[76] = -8; table87[77] = 11; 
		table87[78] = -5; table87[79] = 94; table87[80] = 10; 
		table87[81] = -5; table87[82] = 340; table87[84] = -5; 
		table87[85] = 11; table87[87] = 4; table87[88] = -5; 
		table87[89] = 9; table87[90] = 19; table87[91] = 1015; 
		table87[92] = 18; table87[95] = 6; table87[96] = 2; 
		table87[97] = 25; table87[98] = 138; table87[99] = 1; 
		table87[100] = 25; table87[101] = 139; table87[103] = 25; 
		table87[104] = 140; table87[106] = -1; 
		tables[87] = table87;

		//crete table88
		short[] table88 = new short[23];
		table88[2] = 11; table88[3] = 2; table88[6] = 10; table88[7] = 2; 
		table88[8] = 1; table88[9] = 5; table88[12] = 11; 
		table88[13] = 2; table88[14] = 5; table88[15] = 277; 
		table88[16] = 14; table88[20] = 6; table88[22] = 26; 
		tables[88] = table88;

		//crete table89
		short[] table89 = new short[163];
		// Row 89 has 163 slots and the longest run of 25-led triples in the file (fifteen). It
		// also carries triples led by 24, at 27, 51, 54, 73, 76 and 92, whose third slot is either
		// 1 or -2.
		table89[2] = 11; table89[3] = 3; table89[4] = 2; table89[5] = -5; 
		table89[6] = 85; table89[7] = 2; table89[8] = 195; 
		table89[9] = 140; table89[10] = 3; table89[12] = 195; 
		table89[13] = 180; table89[14] = 12; table89[16] = 13; 
		table89[17] = 158; table89[18] = 146; table89[19] = 5; 
		table89[20] = 298; table89[21] = 16; table89[22] = 552; 
		table89[23] = 5; table89[24] = 300; table89[25] = 5; 
		table89[26] = 305; table89[27] = 24; table89[28] = 137; 
		table89[29] = 1; table89[30] = 2; table89[31] = -9; 
		table89[32] = 116; table89[34] = 195; table89[35] = 140; table89[36] = 5; 
		table89[37] = 393; table89[38] = 38; table89[39] = 255; 
		table89[42] = 1; table89[43] = 5; table89[44] = 4; 
		table89[45] = -9; table89[46] = 39; table89[47] = 5; 
		table89[48] = 394; table89[49] = 1045; table89[50] = 4; 
		// The six slots 24, 137, -2, 24, 138, 1 at indices 51 to 56 occur again at 73 to 78.
		table89[51] = 24; table89[52] = 137; table89[53] = -2; 
		table89[54] = 24; table89[55] = 138; table89[56] = 1; 
		// The run 1048, 1027, 1046 at indices 57 to 59 also occurs in row 81 at 294 to 296. Both
		// rows later hold a 1047 (here at 89, in row 81 at 306).
		table89[57] = 1048; table89[58] = 1027; table89[59] = 1046; 
		// Rows 27 and 36 follow 1010 with three consecutive numbers and then 1016. This row does
		// the same at indices 61 to 65, with 589, 590 and 591.
		table89[60] = 4; table89[61] = 1010; table89[62] = 589; 
		table89[63] = 590; table89[64] = 591; table89[65] = 1016; 
		table89[66] = 1023; table89[67] = 16; table89[68] = 1024; 
		table89[69] = 1029; table89[70] = 1044; table89[71] = 4; 
		table89[73] = 24; table89[74] = 137; table89[75] = -2; 
		table89[76] = 24; table89[77] = 138; table89[78] = 1; 
		table89[79] = 1030; table89[80] = 1044; table89[81] = 4; 
		table89[82] = 1; table89[83] = 1031; table89[84] = 1026; 
		table89[85] = 1044; table89[86] = 4; table89[87] = 1; 
		table89[88] = 1027; table89[89] = 1047; table89[90] = 5; 
		table89[91] = 395; table89[92] = 24; table89[93] = 139; 
		table89[94] = 1; table89[95] = 11; table89[96] = -5; 
		table89[97] = 140; table89[99] = -5; table89[100] = 11; 
		table89[101] = 3; table89[102] = 4; table89[103] = -5; table89[104] = 9; 
		table89[105] = 25; table89[106] = 1015; table89[107] = 19; 
		// The run from 114 to 158 is fifteen triples (45 slots), preceded by 6, 2 at 112 and 113.
		// The row ends with 1007, 205, 2, -1 at 159 to 162.
		table89[108] = 14; table89[112] = 6; table89[113] = 2; 
		table89[114] = 25; table89[115] = 140; table89[116] = 1; 
		table89[117] = 25; table89[118] = 164; table89[119] = 1; 
		table89[120] = 25; table89[121] = 138; table89[122] = 1; 
		table89[123] = 25; table89[124] = 139; table89[125] = 1; 
		table89[126] = 25; table89[127] = 165; table89[128] = 1; 
		table89[129] = 25; table89[130] = 182; table89[131] = 1; 
		table89[132] = 25; table89[133] = 129; table89[134] = 1; 
		table89[135] = 25; table89[136] = 136; table89[137] = 1; 
		table89[138] = 25; table89[139] = 158; table89[140] = 1; 
		table89[141] = 25; table89[142] = 160; table89[143] = 1; 
		table89[144] = 25; table89[145] = 156; table89[147] = 25; 
		table89[148] = 31; table89[149] = 1; table89[150] = 25; 
		table89[151] = 141; table89[153] = 25; table89[154] = 137; 
		table89[155] = 1; table89[156] = 25; table89[157] = 134; 
		table89[158] = 1; table89[159] = 1007; table89[160] = 205; 
		table89[161] = 2; table89[162] = -1; 
		tables[89] = table89;

		//crete table90
		short[] table90 = new short[15];
		// Row 90 has 15 slots: the 11, 3 opening, two zeros, 6 and 3, then two triples (25, 141, 1
		// and 25, 32, 0) and a final -1 at 14.
		table90[2] = 11; table90[3] = 3; table90[6] = 6; table90[7] = 3; 
		table90[8] = 25; table90[9] = 141; table90[10] = 1; 
		table90[11] = 25; table90[12] = 32; table90[14] = -1; 
		tables[90] = table90;

		//crete table91
		short[] table91 = new short[53];
		// Row 91 has 53 slots and holds 70 after both 632 (index 8) and 577 (index 12). Its tail
		// is 9, 21, 1015, 20 at 32 to 35, then 6, 3, four triples from 40 to 51, and -1 at 52.
		table91[2] = 11; table91[3] = 3; table91[4] = 2; table91[5] = -5; 
		table91[6] = 85; table91[8] = 632; table91[9] = 70; table91[10] = 3; 
		table91[12] = 577; table91[13] = 70; table91[16] = 11; 
		table91[17] = 1; table91[18] = 1006; table91[19] = 1; 
		table91[20] = 10; table91[21] = 5; table91[22] = 306; 
		table91[23] = 10; table91[24] = -5; table91[25] = 591; table91[27] = -5; 
		table91[28] = 11; table91[29] = 3; table91[30] = 4; 
		table91[31] = -5; table91[32] = 9; table91[33] = 21; table91[34] = 1015; 
		// The 6 at index 38 is followed by 3, as in rows 90, 104 and 105. Rows 72, 79, 80, 81, 84,
		// 85, 87, 89, 113 and 138 follow the matching 6 with 2.
		table91[35] = 20; table91[38] = 6; table91[39] = 3; 
		table91[40] = 25; table91[41] = 142; table91[42] = 1; 
		table91[43] = 25; table91[44] = 134; table91[45] = 1; 
		table91[46] = 25; table91[47] = 143; table91[49] = 25; 
		table91[50] = 155; table91[52] = -1; 
		tables[91] = table91;

		//crete table92
		short[] table92 = new short[23];
		// Row 92 is the plain 23-slot layout with 277 at index 15 and zeros at 3, 7, 13 and 21.
		// Row 137 holds the same values in its own array.
		table92[2] = 11; table92[6] = 10; table92[8] = 1; table92[9] = 5; 
		table92[12] = 11; table92[14] = 5; table92[15] = 277; 
		table92[16] = 14; table92[20] = 6; table92[22] = 26; 
		tables[92] = table92;

		//crete table93
		short[] table93 = new short[29];
		table93[0] = 1013; table93[1] = 8; table93[4] = 11; table93[5] = -1; 
		table93[6] = 1011; table93[7] = 8; table93[9] = 1011; 
		table93[11] = 8; table93[12] = 5; table93[13] = 309; table93[14] = 14; 
		table93[18] = 6; table93[19] = -1; table93[20] = 26; table93[21] = 1014; 
		table93[24] = 6; table93[25] = -1; table93[26] = 14; table93[28] = 26; 
		tables[93] = table93;

		//crete table94
		short[] table94 = new short[23];
		// Row 94 has 2 in all four linked slots (3, 7, 13 and 21) and 368 at 15. Row 125 holds the
		// same values in its own array.
		table94[2] = 11; table94[3] = 2; table94[6] = 10; table94[7] = 2; 
		table94[8] = 1; table94[9] = 5; table94[12] = 11; 
		table94[13] = 2; table94[14] = 5; table94[15] = 368; 
		table94[16] = 14; table94[20] = 6; table94[21] = 2; 
		table94[22] = 26; 
		tables[94] = table94;

		//crete table95
		short[] table95 = new short[29];
		table95[0] = 1013; table95[1] = 5; table95[4] = 11; table95[5] = -1; 
		table95[6] = 1011; table95[7] = 5; table95[9] = 1011; 
		table95[11] = 5; table95[12] = 5; table95[13] = 311; table95[14] = 14; 
		table95[18] = 6; table95[19] = -1; table95[20] = 26; table95[21] = 1014; 
		table95[24] = 6; table95[25] = -1; table95[26] = 14; table95[28] = 26; 
		tables[95] = table95;

		//crete table96
		short[] table96 = new short[1];
		table96[0] = -1; 
		tables[96] = table96;

		//crete table97
		short[] table97 = new short[1];
		table97[0] = -1; 
		tables[97] = table97;

		//crete table98
		short[] table98 = new short[29];
		table98[0] = 1013; table98[1] = 6; table98[4] = 11; table98[5] = -1; 
		table98[6] = 1011; table98[7] = 6; table98[9] = 1011; 
		table98[11] = 6; table98[12] = 5; table98[13] = 314; table98[14] = 14; 
		table98[18] = 6; table98[19] = -1; table98[20] = 26; table98[21] = 1014; 
		table98[24] = 6; table98[25] = -1; table98[26] = 14; table98[28] = 26; 
		tables[98] = table98;

		//crete table99
		short[] table99 = new short[60];
		// Row 99 is row 27 with 4 at indices 1, 7 and 11. That is the smallest such value among
		// the four 60-slot rows: 7, 8, 5 and 4 in rows 27, 42, 58 and 99.
		table99[0] = 1013; table99[1] = 4; table99[4] = 11; table99[5] = -1; 
		table99[6] = 1011; table99[7] = 4; table99[9] = 1011; 
		table99[11] = 4; table99[12] = 5; table99[13] = 187; table99[14] = 1010; 
		table99[15] = 571; table99[16] = 572; table99[17] = 573; 
		table99[18] = 1016; table99[19] = 1033; table99[20] = 62; table99[21] = 9; 
		table99[22] = 24; table99[24] = -10; table99[25] = 1022; 
		table99[26] = 1005; table99[27] = 16; table99[28] = 549; table99[29] = 16; 
		table99[30] = 450; table99[31] = 1006; table99[32] = 1034; 
		table99[33] = 16; table99[34] = 476; table99[35] = 1035; 
		table99[36] = 14; table99[40] = 6; table99[41] = -1; 
		table99[42] = 26; table99[43] = 1026; table99[44] = 1027; 
		table99[45] = 14; table99[49] = 6; table99[50] = -1; 
		table99[51] = 26; table99[52] = 1014; table99[55] = 6; 
		table99[56] = -1; table99[57] = 14; table99[59] = 26; 
		tables[99] = table99;

		//crete table100
		short[] table100 = new short[31];
		// Row 100 is the last of the exact copies of row 0.
		table100[0] = 1013; table100[1] = 6; table100[4] = 11; table100[5] = -1; 
		table100[6] = 1011; table100[7] = 6; table100[9] = 1011; 
		table100[11] = 6; table100[12] = 5; table100[13] = 162; table100[14] = 42; 
		table100[15] = 1; table100[16] = 14; table100[20] = 6; table100[21] = -1; 
		table100[22] = 26; table100[23] = 1014; table100[26] = 6; 
		table100[27] = -1; table100[28] = 14; table100[30] = 26; 
		tables[100] = table100;

		//crete table101
		short[] table101 = new short[31];
		// Row 101 keeps the 31-slot layout with 7 at indices 1, 7 and 11 and 162 at 13, but leaves
		// index 15 at 0 where row 0 has 1. Row 102 is identical to it.
		table101[0] = 1013; table101[1] = 7; table101[4] = 11; table101[5] = -1; 
		table101[6] = 1011; table101[7] = 7; table101[9] = 1011; 
		table101[11] = 7; table101[12] = 5; table101[13] = 162; table101[14] = 42; 
		table101[16] = 14; table101[20] = 6; table101[21] = -1; 
		table101[22] = 26; table101[23] = 1014; table101[26] = 6; 
		table101[27] = -1; table101[28] = 14; table101[30] = 26; 
		tables[101] = table101;

		//crete table102
		short[] table102 = new short[31];
		table102[0] = 1013; table102[1] = 7; table102[4] = 11; table102[5] = -1; 
		table102[6] = 1011; table102[7] = 7; table102[9] = 1011; 
		table102[11] = 7; table102[12] = 5; table102[13] = 162; table102[14] = 42; 
		table102[16] = 14; table102[20] = 6; table102[21] = -1; 
		table102[22] = 26; table102[23] = 1014; table102[26] = 6; 
		table102[27] = -1; table102[28] = 14; table102[30] = 26; 
		tables[102] = table102;

		//crete table103
		short[] table103 = new short[29];
		// Row 103 has 6 at indices 1, 7 and 11 and 316 at 13. The number 316 also appears at index
		// 24 of rows 36, 50 and 106, so a search for it across all rows finds both layouts.
		table103[0] = 1013; table103[1] = 6; table103[4] = 11; table103[5] = -1; 
		table103[6] = 1011; table103[7] = 6; table103[9] = 1011; 
		table103[11] = 6; table103[12] = 5; table103[13] = 316; table103[14] = 14; 
		table103[18] = 6; table103[19] = -1; table103[20] = 26; table103[21] = 1014; 
		table103[24] = 6; table103[25] = -1; table103[26] = 14; table103[28] = 26; 
		tables[103] = table103;

		//crete table104
		short[] table104 = new short[26];
		// Row 104 has 26 slots: the 11, 3 opening, 6, 3, 14 and a zero, then five triples from 10
		// to 24 and -1 at 25. Its triples' middle values 155, 158, 160, 156 and 221 overlap those
		// of row 105.
		table104[2] = 11; table104[3] = 3; table104[6] = 6; table104[7] = 3; 
		table104[8] = 14; table104[10] = 25; table104[11] = 155; 
		table104[12] = 1; table104[13] = 25; table104[14] = 158; 
		table104[15] = 1; table104[16] = 25; table104[17] = 160; 
		table104[18] = 1; table104[19] = 25; table104[20] = 156; 
		table104[22] = 25; table104[23] = 221; table104[24] = 1; 
		table104[25] = -1; 
		tables[104] = table104;

		//crete table105
		short[] table105 = new short[168];
		// Row 105 has 168 slots. After the 11, 3 opening it runs 2, -2, 86, the same three slots
		// that appear elsewhere in rows 80, 81, 107, 110 and 111.
		table105[2] = 11; table105[3] = 3; table105[4] = 2; table105[5] = -2; 
		table105[6] = 86; table105[8] = 292; table105[9] = 134; table105[10] = 1; 
		table105[11] = 6; table105[12] = 11; table105[14] = 326; 
		table105[15] = 10; table105[17] = 57; table105[20] = 11; 
		table105[21] = 1; table105[22] = 2; table105[23] = -5; table105[24] = 85; 
		table105[26] = 44; table105[27] = 315; table105[28] = 11; 
		table105[29] = -5; table105[30] = 317; table105[31] = 10; 
		table105[32] = -5; table105[33] = 68; table105[35] = -5; 
		table105[36] = 11; table105[37] = 1; table105[38] = 12; 
		table105[39] = 10; table105[40] = 13; table105[41] = 211; 
		table105[42] = 114; table105[43] = 4; table105[44] = -5; 
		table105[45] = 2; table105[46] = -10; table105[47] = 116; 
		table105[49] = 191; table105[50] = 103; table105[51] = 1; 
		table105[52] = 6; table105[53] = 4; table105[54] = -10; 
		table105[55] = 3; table105[57] = 191; table105[58] = 103; 
		table105[61] = 11; table105[62] = 1; table105[63] = 2; 
		table105[64] = -10; table105[65] = 116; table105[67] = 191; 
		table105[68] = 143; table105[69] = 1; table105[70] = 6; 
		table105[71] = 4; table105[72] = -10; table105[73] = 2; 
		table105[74] = -5; table105[75] = 85; table105[76] = 1; 
		table105[77] = 191; table105[78] = 153; table105[79] = 5; 
		// The five slots 7, 19, -1, 64, 8 at indices 81 to 85 have the form 7, a number, -1, a
		// number, 8, also seen in row 36 at 25 to 29, row 81 at 108 to 112 and row 107 at 63 to
		// 67. In those rows, -1 occurs in the middle of the row as well as at its end.
		table105[80] = 319; table105[81] = 7; table105[82] = 19; 
		table105[83] = -1; table105[84] = 64; table105[85] = 8; 
		table105[86] = 2; table105[87] = -3; table105[88] = 84; 
		table105[90] = 252; table105[91] = 133; table105[92] = 5; 
		table105[93] = 320; table105[94] = 32; table105[95] = -1; 
		table105[96] = 9; table105[97] = 4; table105[98] = -3; 
		table105[99] = 2; table105[100] = -3; table105[101] = 84; 
		table105[102] = 13; table105[103] = 252; table105[104] = 133; 
		table105[105] = 3; table105[106] = -2; table105[107] = 217; 
		table105[108] = 135; table105[109] = 5; table105[110] = 321; 
		table105[111] = 11; table105[112] = -2; table105[113] = 103; 
		table105[114] = 10; table105[115] = -2; table105[116] = 191; 
		table105[118] = -2; table105[119] = 11; table105[120] = 3; 
		table105[121] = 4; table105[122] = -2; table105[123] = 11; 
		table105[124] = -5; table105[125] = 103; table105[126] = 10; 
		table105[127] = -5; table105[128] = 191; table105[130] = -5; 
		table105[131] = 11; table105[132] = 3; table105[133] = 4; 
		table105[134] = -5; table105[135] = 1039; table105[136] = 3; 
		table105[137] = 3; table105[138] = 15; table105[139] = 3; 
		// Indices 141 to 146 are 16, 372, 9, 27, 1015, 21. Then come 3, 0, 201, 351, two zeros, 6,
		// 3, four triples from 155 to 166, and -1 at 167.
		table105[141] = 16; table105[142] = 372; table105[143] = 9; 
		table105[144] = 27; table105[145] = 1015; table105[146] = 21; 
		table105[147] = 3; table105[149] = 201; table105[150] = 351; 
		table105[153] = 6; table105[154] = 3; table105[155] = 25; 
		table105[156] = 159; table105[158] = 25; table105[159] = 156; 
		table105[160] = 1; table105[161] = 25; table105[162] = 158; 
		table105[164] = 25; table105[165] = 221; table105[167] = -1; 
		tables[105] = table105;

		//crete table106
		short[] table106 = new short[50];
		// Row 106 is row 36's layout with 4 at 1, 7 and 11, 315 at 13, 12 at 21, 59 at 28 and 5000
		// at 32.
		table106[0] = 1013; table106[1] = 4; table106[4] = 11; table106[5] = -1; 
		table106[6] = 1011; table106[7] = 4; table106[9] = 1011; 
		table106[11] = 4; table106[12] = 5; table106[13] = 315; table106[14] = 1010; 
		table106[15] = 565; table106[16] = 566; table106[17] = 567; 
		table106[18] = 1016; table106[19] = 2; table106[20] = -3; 
		table106[21] = 12; table106[22] = 3; table106[23] = 280; table106[24] = 316; 
		table106[25] = 7; table106[26] = -3; table106[27] = -1; table106[28] = 59; 
		table106[29] = 8; table106[30] = 24; table106[32] = 5000; 
		table106[33] = 1026; table106[34] = 1027; table106[35] = 14; 
		table106[39] = 6; table106[40] = -1; table106[41] = 26; 
		table106[42] = 1014; table106[45] = 6; table106[46] = -1; 
		table106[47] = 14; table106[49] = 26; 
		tables[106] = table106;

		//crete table107
		short[] table107 = new short[281];
		// Row 107 has 281 slots. It holds -1 at 65, 180 and 273 as well as in both of its last two
		// slots, 279 and 280, so -1 is not confined to a row's end.
		table107[2] = 11; table107[3] = 3; table107[4] = 1005; table107[5] = 3; 
		table107[7] = 217; table107[8] = 203; table107[11] = 11; 
		table107[13] = 2; table107[14] = -2; table107[15] = 86; table107[17] = 179; 
		table107[18] = 229; table107[19] = 2; table107[20] = -5; 
		table107[21] = 85; table107[23] = 197; table107[24] = 248; 
		table107[25] = 1006; table107[26] = 10; table107[27] = -2; 
		table107[28] = 141; table107[30] = -2; table107[31] = 11; 
		table107[33] = 2; table107[34] = -10; table107[35] = 116; 
		// Pairs recur inside this row: 249, 187 at 37–38, 47–48 and 77–78; 123, 231 at 87–88 and
		// 97–98; and 91, 181 at 121–122 and 131–132. Each first copy follows a 2, -10, 116, 0 run,
		// and each later copy sits four slots after a 2, -6, 7 run.
		table107[37] = 249; table107[38] = 187; table107[39] = 1; 
		table107[40] = 6; table107[41] = 4; table107[42] = -10; 
		table107[43] = 2; table107[44] = -6; table107[45] = 7; 
		table107[47] = 249; table107[48] = 187; table107[50] = -2; 
		table107[51] = 11; table107[52] = 1; table107[55] = 11; 
		table107[56] = 3; table107[58] = -5; table107[59] = 11; 
		// The numbers 323 through 337 each appear once in this row, in rising order along it, and
		// each comes right after a 5: 323 at 62, 324 at 80 and so on up to 337 at 270. An inserted
		// entry in that series would need to keep the order.
		table107[60] = 3; table107[61] = 5; table107[62] = 323; 
		table107[63] = 7; table107[64] = -6; table107[65] = -1; 
		table107[66] = 60; table107[67] = 8; table107[68] = 12; 
		table107[69] = 10; table107[70] = 13; table107[71] = 172; 
		table107[72] = 173; table107[73] = 2; table107[74] = -6; 
		table107[75] = 7; table107[76] = 2; table107[77] = 249; 
		table107[78] = 187; table107[79] = 5; table107[80] = 324; 
		table107[81] = 4; table107[82] = -6; table107[83] = 2; 
		table107[84] = -10; table107[85] = 116; table107[87] = 123; 
		table107[88] = 231; table107[89] = 1; table107[90] = 6; 
		table107[91] = 4; table107[92] = -10; table107[93] = 2; 
		table107[94] = -6; table107[95] = 7; table107[96] = 1; 
		table107[97] = 123; table107[98] = 231; table107[100] = -2; 
		table107[101] = 11; table107[104] = -5; table107[105] = 11; 
		table107[109] = 11; table107[111] = 5; table107[112] = 325; 
		table107[113] = 4; table107[114] = -6; table107[115] = 4; 
		table107[116] = -2; table107[117] = 2; table107[118] = -10; 
		table107[119] = 116; table107[121] = 91; table107[122] = 181; 
		table107[123] = 1; table107[124] = 6; table107[125] = 4; 
		table107[126] = -10; table107[127] = 2; table107[128] = -6; 
		table107[129] = 7; table107[130] = 1; table107[131] = 91; 
		table107[132] = 181; table107[133] = 2; table107[134] = -2; 
		table107[135] = 86; table107[136] = 1; table107[137] = 101; 
		table107[138] = 181; table107[139] = 5; table107[140] = 326; 
		table107[141] = 38; table107[142] = 255; table107[145] = 1; 
		// Each of 487 and 521 through 529 appears once in this row right after a 16, in rising
		// order: 487 at 149, 521 at 153, up to 529 at 268.
		table107[146] = 2; table107[147] = 39; table107[148] = 16; 
		table107[149] = 487; table107[150] = 5; table107[151] = 327; 
		table107[152] = 16; table107[153] = 521; table107[154] = 5; 
		table107[155] = 328; table107[156] = 16; table107[157] = 522; 
		table107[158] = 38; table107[159] = 255; table107[163] = -2; 
		table107[164] = 11; table107[165] = 11; table107[166] = 1; 
		table107[167] = 10; table107[168] = 4; table107[169] = -2; 
		table107[170] = 2; table107[171] = -2; table107[172] = 86; 
		table107[173] = 13; table107[174] = 101; table107[175] = 181; 
		table107[176] = 39; table107[177] = 5; table107[178] = 329; 
		table107[179] = 32; table107[180] = -1; table107[181] = 6; 
		table107[182] = 5; table107[183] = 330; table107[184] = 16; 
		table107[185] = 523; table107[186] = 5; table107[187] = 331; 
		table107[188] = 2; table107[189] = -9; table107[190] = 86; 
		table107[192] = 315; table107[193] = 195; table107[194] = 10; 
		table107[195] = -9; table107[196] = 247; table107[198] = -9; 
		table107[199] = 11; table107[201] = 16; table107[202] = 524; 
		table107[203] = 2; table107[204] = -10; table107[205] = 116; 
		table107[207] = 120; table107[208] = 201; table107[209] = 1; 
		table107[210] = 15; table107[211] = 2; table107[212] = -11; 
		table107[213] = 101; table107[215] = 120; table107[216] = 201; 
		table107[217] = 4; table107[218] = -10; table107[219] = 1; 
		table107[220] = 10; table107[221] = 1005; table107[222] = 5; 
		table107[223] = 332; table107[225] = -6; table107[226] = 11; 
		table107[227] = 15; table107[228] = 1006; table107[229] = 10; 
		table107[230] = -9; table107[231] = 240; table107[233] = -9; 
		table107[234] = 11; table107[237] = -11; table107[238] = 11; 
		table107[239] = 1; table107[240] = 16; table107[241] = 525; 
		table107[242] = 5; table107[243] = 333; table107[244] = 16; 
		table107[245] = 526; table107[246] = 5; table107[247] = 334; 
		table107[248] = 16; table107[249] = 527; table107[250] = 16; 
		table107[251] = 528; table107[252] = 5; table107[253] = 335; 
		table107[256] = 11; table107[257] = 1; table107[258] = 5; 
		table107[259] = 336; table107[260] = 10; table107[262] = 219; 
		table107[265] = 11; table107[266] = 1; table107[267] = 16; 
		table107[268] = 529; table107[269] = 5; table107[270] = 337; 
		table107[271] = 1005; table107[272] = 32; table107[273] = -1; 
		table107[274] = 7; table107[275] = 1; table107[276] = 5; 
		// The row ends with 1005, 32, -1, 7, 1, 5, 1006, 1040 and then -1 twice.
		table107[277] = 1006; table107[278] = 1040; table107[279] = -1; 
		table107[280] = -1; 
		tables[107] = table107;

		//crete table108
		short[] table108 = new short[23];
		// Row 108 is identical in content to rows 78 and 88: 2 at indices 3, 7 and 13, 277 at 15,
		// and 0 at 21.
		table108[2] = 11; table108[3] = 2; table108[6] = 10; table108[7] = 2; 
		table108[8] = 1; table108[9] = 5; table108[12] = 11; 
		table108[13] = 2; table108[14] = 5; table108[15] = 277; 
		table108[16] = 14; table108[20] = 6; table108[22] = 26; 
		tables[108] = table108;

		//crete table109
		short[] table109 = new short[5];
		// Row 109 has 5 slots, the shortest row apart from the single-slot ones: two zeros, the
		// 11, 3 pair that opens many longer rows, and -1 at index 4.
		table109[2] = 11; table109[3] = 3; table109[4] = -1; 
		tables[109] = table109;

		//crete table110
		short[] table110 = new short[143];
		// Row 110 has 143 slots and is the one long row that opens with 1005 at index 0 rather
		// than zeros; its 11, 3 pair comes at 13 and 14.
		table110[0] = 1005; table110[1] = 3; table110[5] = 2; 
		table110[6] = -3; table110[7] = 83; table110[8] = 3; table110[9] = 253; 
		table110[10] = 345; table110[12] = 3; table110[13] = 11; table110[14] = 3; 
		table110[15] = 2; table110[16] = -2; table110[17] = 86; 
		table110[18] = 3; table110[19] = 237; table110[20] = 367; 
		// From 21 to 68, groups of the form 2, n, 95, m, a, b run with n stepping from -5 down to
		// -11. After the groups for -7, -9 and -10, the pair 1012, n repeats that group's
		// negative, which lengthens those three groups from six slots to eight.
		table110[21] = 2; table110[22] = -5; table110[23] = 95; 
		table110[24] = 3; table110[25] = 277; table110[26] = 367; 
		table110[27] = 2; table110[28] = -6; table110[29] = 95; 
		table110[30] = 12; table110[31] = 192; table110[32] = 382; 
		table110[33] = 2; table110[34] = -7; table110[35] = 95; 
		table110[36] = 12; table110[37] = 297; table110[38] = 292; 
		table110[39] = 1012; table110[40] = -7; table110[41] = 2; 
		table110[42] = -8; table110[43] = 95; table110[44] = 12; 
		table110[45] = 213; table110[46] = 225; table110[47] = 2; 
		table110[48] = -9; table110[49] = 95; table110[50] = 12; 
		table110[51] = 311; table110[52] = 356; table110[53] = 1012; 
		table110[54] = -9; table110[55] = 2; table110[56] = -10; 
		table110[57] = 95; table110[58] = 12; table110[59] = 274; 
		table110[60] = 221; table110[61] = 1012; table110[62] = -10; 
		table110[63] = 2; table110[64] = -11; table110[65] = 95; 
		table110[66] = 12; table110[67] = 181; table110[68] = 209; 
		table110[69] = 14; table110[70] = -3; table110[71] = 16; 
		table110[72] = 438; table110[73] = 1006; table110[74] = 1; 
		table110[75] = 6; table110[76] = 11; table110[77] = -3; 
		table110[78] = 305; table110[80] = -3; table110[81] = 11; 
		table110[84] = -3; table110[85] = 11; table110[87] = 1; 
		table110[88] = 10; table110[90] = -3; table110[91] = 11; 
		table110[92] = 3; table110[93] = 1; table110[94] = 10; 
		table110[96] = -3; table110[97] = 11; table110[98] = 2; 
		table110[99] = 1; table110[100] = 10; table110[102] = -3; 
		table110[103] = 11; table110[104] = 1; table110[106] = -3; 
		table110[107] = 11; table110[108] = 3; table110[109] = 5; 
		table110[110] = 1; table110[111] = 11; table110[112] = -3; 
		table110[113] = 217; table110[115] = -3; table110[116] = 11; 
		// The tail is 1005, 17, 9 at 118 to 120, then seven triples from 121 to 141, and -1 at
		// 142. Rows 111 and 114 also put 17 just before their triples, followed by 10 and 11
		// respectively.
		table110[118] = 1005; table110[119] = 17; table110[120] = 9; 
		table110[121] = 25; table110[122] = 161; table110[123] = 1; 
		table110[124] = 25; table110[125] = 1; table110[127] = 25; 
		table110[128] = 36; table110[129] = 1; table110[130] = 25; 
		table110[131] = 37; table110[132] = 1; table110[133] = 25; 
		table110[134] = 38; table110[135] = 1; table110[136] = 25; 
		table110[137] = 118; table110[138] = 1; table110[139] = 25; 
		table110[140] = 120; table110[141] = 1; table110[142] = -1; 
		tables[110] = table110;

		//crete table111
		short[] table111 = new short[155];
		// Row 111 has 155 slots. It opens with 11, 3, then 1005, 16, 437, 1006 at indices 4 to 7,
		// and its tail is 1005, 16, 534, 1018, 17, 10 at 115 to 120.
		table111[2] = 11; table111[3] = 3; table111[4] = 1005; table111[5] = 16; 
		table111[6] = 437; table111[7] = 1006; table111[8] = 3; 
		table111[12] = 2; table111[13] = -2; table111[14] = 86; table111[16] = 87; 
		table111[17] = 156; table111[18] = 14; table111[19] = -2; 
		table111[20] = 10; table111[21] = -2; table111[22] = 137; 
		table111[24] = -2; table111[25] = 11; table111[27] = 5; 
		table111[28] = 345; table111[29] = 3; table111[31] = 16; 
		table111[32] = 175; table111[33] = 10; table111[35] = 70; 
		table111[38] = 11; table111[39] = 1; table111[40] = 5; 
		table111[41] = 346; table111[42] = 5; table111[43] = 349; 
		table111[44] = 1; table111[45] = 5; table111[46] = 1017; 
		table111[47] = 5; table111[48] = 353; table111[50] = -2; 
		table111[51] = 11; table111[53] = 1; table111[54] = 10; 
		table111[56] = -2; table111[57] = 11; table111[58] = 1; 
		table111[59] = 1; table111[60] = 10; table111[62] = -2; 
		table111[63] = 11; table111[64] = 2; table111[65] = 1; 
		table111[66] = 10; table111[68] = -2; table111[69] = 11; 
		table111[70] = 3; table111[71] = 5; table111[72] = 354; 
		table111[73] = 10; table111[74] = -2; table111[75] = 162; 
		table111[76] = 11; table111[77] = -2; table111[78] = 87; 
		table111[80] = -2; table111[81] = 11; table111[83] = 10; 
		table111[85] = 162; table111[86] = 11; table111[88] = 107; 
		table111[91] = 11; table111[92] = 1; table111[93] = 10; 
		// The four slots 208, 11, -2, 50 at 95 to 98 recur as 208, 11, 0, 50 at 107 to 110. Only
		// the third slot differs.
		table111[94] = -2; table111[95] = 208; table111[96] = 11; 
		table111[97] = -2; table111[98] = 50; table111[100] = -2; 
		table111[101] = 11; table111[103] = 4; table111[104] = -2; 
		table111[105] = 10; table111[107] = 208; table111[108] = 11; 
		table111[110] = 50; table111[113] = 11; table111[114] = 1; 
		table111[115] = 1005; table111[116] = 16; table111[117] = 534; 
		table111[118] = 1018; table111[119] = 17; table111[120] = 10; 
		// Eleven triples fill 121 to 153, and -1 ends the row at 154. The triple 25, 166, 0 occurs
		// twice, at 139 and 145, and 34 is the middle value of two triples with different third
		// slots: 1 at 126 and 0 at 150.
		table111[121] = 25; table111[122] = 162; table111[123] = 1; 
		table111[124] = 25; table111[125] = 34; table111[126] = 1; 
		table111[127] = 25; table111[128] = 36; table111[130] = 25; 
		table111[131] = 176; table111[133] = 25; table111[134] = 122; 
		table111[136] = 25; table111[137] = 145; table111[139] = 25; 
		table111[140] = 166; table111[142] = 25; table111[143] = 138; 
		table111[144] = 1; table111[145] = 25; table111[146] = 166; 
		table111[148] = 25; table111[149] = 34; table111[151] = 25; 
		table111[152] = 164; table111[154] = -1; 
		tables[111] = table111;

		//crete table112
		short[] table112 = new short[1];
		table112[0] = -1; 
		tables[112] = table112;

		//crete table113
		short[] table113 = new short[59];
		// Row 113 has 59 slots. Its 9 at index 32 is followed by 30 and 14 rather than by 1015.
		// Six triples run from 40 to 57 after 6, 2 at 38 and 39, and -1 ends the row at 58.
		table113[2] = 11; table113[3] = 3; table113[4] = 3; table113[6] = 227; 
		table113[7] = 226; table113[10] = 11; table113[11] = 1; 
		table113[12] = 2; table113[13] = -2; table113[14] = 86; table113[16] = 274; 
		table113[17] = 226; table113[18] = 14; table113[20] = 1006; 
		table113[21] = 5; table113[22] = 352; table113[23] = 10; 
		table113[24] = -2; table113[25] = 227; table113[27] = -2; 
		table113[28] = 11; table113[30] = 4; table113[31] = -2; 
		table113[32] = 9; table113[33] = 30; table113[34] = 14; 
		table113[38] = 6; table113[39] = 2; table113[40] = 25; 
		table113[41] = 164; table113[42] = 1; table113[43] = 25; 
		table113[44] = 138; table113[45] = 1; table113[46] = 25; 
		table113[47] = 139; table113[49] = 25; table113[50] = 189; 
		table113[52] = 25; table113[53] = 165; table113[54] = 1; 
		table113[55] = 25; table113[56] = 166; table113[58] = -1; 
		tables[113] = table113;

		//crete table114
		short[] table114 = new short[19];
		// Row 114 has 19 slots: the 11, 3 opening, then 17, 11 at indices 4 and 5, four triples
		// from 6 to 17, and -1 at 18.
		table114[2] = 11; table114[3] = 3; table114[4] = 17; table114[5] = 11; 
		table114[6] = 25; table114[7] = 165; table114[8] = 1; table114[9] = 25; 
		table114[10] = 136; table114[11] = 1; table114[12] = 25; 
		table114[13] = 166; table114[14] = 1; table114[15] = 25; 
		table114[16] = 161; table114[18] = -1; 
		tables[114] = table114;

		//crete table115
		short[] table115 = new short[23];
		// Row 115 is row 94 without the 2 at index 21: it has 2 at indices 3, 7 and 13, 368 at 15,
		// and 0 in slot 21.
		table115[2] = 11; table115[3] = 2; table115[6] = 10; table115[7] = 2; 
		table115[8] = 1; table115[9] = 5; table115[12] = 11; 
		table115[13] = 2; table115[14] = 5; table115[15] = 368; 
		table115[16] = 14; table115[20] = 6; table115[22] = 26; 
		tables[115] = table115;

		//crete table116
		short[] table116 = new short[1];
		table116[0] = -1; 
		tables[116] = table116;

		//crete table117
		short[] table117 = new short[1];
		table117[0] = -1; 
		tables[117] = table117;

		//crete table118
		short[] table118 = new short[31];
		// Row 118 is the 31-slot layout with 9 at indices 1, 7 and 11, 162 at 13, and 0 at 15.
		table118[0] = 1013; table118[1] = 9; table118[4] = 11; table118[5] = -1; 
		table118[6] = 1011; table118[7] = 9; table118[9] = 1011; 
		table118[11] = 9; table118[12] = 5; table118[13] = 162; table118[14] = 42; 
		table118[16] = 14; table118[20] = 6; table118[21] = -1; 
		table118[22] = 26; table118[23] = 1014; table118[26] = 6; 
		table118[27] = -1; table118[28] = 14; table118[30] = 26; 
		tables[118] = table118;

		//crete table119
		short[] table119 = new short[1];
		table119[0] = -1; 
		tables[119] = table119;

		//crete table120
		short[] table120 = new short[1];
		table120[0] = -1; 
		tables[120] = table120;

		//crete table121
		short[] table121 = new short[31];
		// Among the 31-slot rows, index 15 holds 2 in rows 121 and 123, 1 in rows 0, 5, 38, 51, 61
		// and 100, and 0 in rows 101, 102 and 118. Row 121 has 10 at indices 1, 7 and 11.
		table121[0] = 1013; table121[1] = 10; table121[4] = 11; table121[5] = -1; 
		table121[6] = 1011; table121[7] = 10; table121[9] = 1011; 
		table121[11] = 10; table121[12] = 5; table121[13] = 162; table121[14] = 42; 
		table121[15] = 2; table121[16] = 14; table121[20] = 6; table121[21] = -1; 
		table121[22] = 26; table121[23] = 1014; table121[26] = 6; 
		table121[27] = -1; table121[28] = 14; table121[30] = 26; 
		tables[121] = table121;

		//crete table122
		short[] table122 = new short[1];
		table122[0] = -1; 
		tables[122] = table122;

		//crete table123
		short[] table123 = new short[31];
		// Row 123 is row 121 with 37 at indices 1, 7 and 11, the largest value placed in those
		// three slots anywhere in the file.
		table123[0] = 1013; table123[1] = 37; table123[4] = 11; table123[5] = -1; 
		table123[6] = 1011; table123[7] = 37; table123[9] = 1011; 
		table123[11] = 37; table123[12] = 5; table123[13] = 162; table123[14] = 42; 
		table123[15] = 2; table123[16] = 14; table123[20] = 6; table123[21] = -1; 
		table123[22] = 26; table123[23] = 1014; table123[26] = 6; 
		table123[27] = -1; table123[28] = 14; table123[30] = 26; 
		tables[123] = table123;

		//crete table124
		short[] table124 = new short[1];
		table124[0] = -1; 
		tables[124] = table124;

		//crete table125
		short[] table125 = new short[23];
		table125[2] = 11; table125[3] = 2; table125[6] = 10; table125[7] = 2; 
		table125[8] = 1; table125[9] = 5; table125[12] = 11; 
		table125[13] = 2; table125[14] = 5; table125[15] = 368; 
		table125[16] = 14; table125[20] = 6; table125[21] = 2; 
		table125[22] = 26; 
		tables[125] = table125;

		//crete table126
		short[] table126 = new short[1];
		table126[0] = -1; 
		tables[126] = table126;

		//crete table127
		short[] table127 = new short[1];
		table127[0] = -1; 
		tables[127] = table127;

		//crete table128
		short[] table128 = new short[1];
		table128[0] = -1; 
		tables[128] = table128;

		//crete table129
		short[] table129 = new short[23];
		// Row 129 is the 23-slot layout with 359 at index 15 and 2 only at index 21.
		table129[2] = 11; table129[6] = 10; table129[8] = 1; table129[9] = 5; 
		table129[12] = 11; table129[14] = 5; table129[15] = 359; 
		table129[16] = 14; table129[20] = 6; table129[21] = 2; 
		table129[22] = 26; 
		tables[129] = table129;

		//crete table130
		short[] table130 = new short[1];
		table130[0] = -1; 
		tables[130] = table130;

		//crete table131
		short[] table131 = new short[23];
		// Row 131 differs from row 129 only at index 15, with 277 instead of 359.
		table131[2] = 11; table131[6] = 10; table131[8] = 1; table131[9] = 5; 
		table131[12] = 11; table131[14] = 5; table131[15] = 277; 
		table131[16] = 14; table131[20] = 6; table131[21] = 2; 
		table131[22] = 26; 
		tables[131] = table131;

		//crete table132
		short[] table132 = new short[1];
		table132[0] = -1; 
		tables[132] = table132;

		//crete table133
		short[] table133 = new short[48];
		// Row 133 has 48 slots and departs from the 1013 layouts. Its 7s sit at indices 1, 8 and
		// 10 rather than 1, 7 and 11, and index 12 holds 1002 where the 29- and 31-slot rows hold
		// 5.
		table133[0] = 1013; table133[1] = 7; table133[4] = 11; table133[5] = -1; 
		table133[6] = 1011; table133[8] = 7; table133[9] = 1011; 
		// Two 14-slot groups follow, at 12 to 25 and 26 to 39. Each is 1002, 184, 61, then 0 or 1,
		// then 5 with 361 or 362, two zeros, 6, -1, 14, 0, 26, and a closing 1004. Slots 40 to 47
		// end the row with 1014, 0, 0, 6, -1, 14, 0, 26 (12 + 14 + 14 + 8 = 48).
		table133[10] = 7; table133[12] = 1002; table133[13] = 184; table133[14] = 61; 
		table133[16] = 5; table133[17] = 361; table133[20] = 6; table133[21] = -1; 
		table133[22] = 14; table133[24] = 26; table133[25] = 1004; 
		table133[26] = 1002; table133[27] = 184; table133[28] = 61; 
		table133[29] = 1; table133[30] = 5; table133[31] = 362; 
		table133[34] = 6; table133[35] = -1; table133[36] = 14; 
		table133[38] = 26; table133[39] = 1004; table133[40] = 1014; 
		table133[43] = 6; table133[44] = -1; table133[45] = 14; 
		table133[47] = 26; 
		tables[133] = table133;

		//crete table134
		short[] table134 = new short[1];
		table134[0] = -1; 
		tables[134] = table134;

		//crete table135
		short[] table135 = new short[1];
		table135[0] = -1; 
		tables[135] = table135;

		//crete table136
		short[] table136 = new short[23];
		// Row 136 uses 1 in all four linked slots of the 23-slot layout (3, 7, 13 and 21) with 277
		// at 15. It is row 17's pattern with 277 in place of 177.
		table136[2] = 11; table136[3] = 1; table136[6] = 10; table136[7] = 1; 
		table136[8] = 1; table136[9] = 5; table136[12] = 11; 
		table136[13] = 1; table136[14] = 5; table136[15] = 277; 
		table136[16] = 14; table136[20] = 6; table136[21] = 1; 
		table136[22] = 26; 
		tables[136] = table136;

		//crete table137
		short[] table137 = new short[23];
		table137[2] = 11; table137[6] = 10; table137[8] = 1; table137[9] = 5; 
		table137[12] = 11; table137[14] = 5; table137[15] = 277; 
		table137[16] = 14; table137[20] = 6; table137[22] = 26; 
		tables[137] = table137;

		//crete table138
		short[] table138 = new short[81];
		// Row 138 has 81 slots and opens with 11, 2 instead of 11, 3. The value 498 appears at
		// indices 17, 29, 42 and 54, and 132 at 20, 30 and 51.
		table138[2] = 11; table138[3] = 2; table138[4] = 2; table138[5] = -5; 
		table138[6] = 95; table138[7] = 2; table138[8] = 484; table138[9] = 102; 
		table138[10] = 14; table138[11] = -5; table138[12] = 11; 
		table138[14] = 187; table138[15] = 10; table138[17] = 498; 
		table138[18] = 11; table138[20] = 132; table138[23] = 11; 
		table138[24] = 3; table138[25] = 2; table138[26] = -3; 
		table138[27] = 86; table138[28] = 3; table138[29] = 498; 
		table138[30] = 132; table138[31] = 10; table138[32] = -3; 
		table138[33] = 469; table138[35] = -3; table138[36] = 11; 
		table138[37] = 3; table138[38] = 5; table138[39] = 367; 
		table138[40] = 10; table138[41] = -3; table138[42] = 498; 
		table138[44] = -3; table138[45] = 11; table138[46] = 1; 
		table138[47] = 4; table138[48] = -3; table138[49] = 11; 
		table138[50] = -5; table138[51] = 132; table138[52] = 10; 
		table138[53] = -5; table138[54] = 498; table138[56] = -5; 
		table138[57] = 11; table138[58] = 1; table138[59] = 4; 
		table138[60] = -5; table138[61] = 25; table138[62] = 189; 
		table138[63] = 1; table138[64] = 25; table138[65] = 139; 
		table138[66] = 1; table138[67] = 25; table138[68] = 165; 
		// Unlike rows 72, 80 and 105, this row puts its three 25-led triples (61 to 69) before the
		// 9, 28, 1015, 30 group at 70 to 73. It then ends with 6, 2, 14, 0 and -1 at index 80.
		table138[70] = 9; table138[71] = 28; table138[72] = 1015; 
		table138[73] = 30; table138[76] = 6; table138[77] = 2; 
		table138[78] = 14; table138[80] = -1; 
		tables[138] = table138;

		//crete table139
		short[] table139 = new short[1];
		table139[0] = -1; 
		tables[139] = table139;

		// Runs only after all 140 rows are stored, so the field never refers to a partly filled
		// outer array. The locals tables and table0 through table139 go out of scope when the
		// block ends, which leaves tables2 as the only way to reach these arrays.
		tables2 = tables;
	}
}
