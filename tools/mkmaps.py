#!/usr/bin/env python3
"""Writes the field maps src/main/resources/res/l22..l24 (a new game opens on map 22:
GameScreen.statTable[0][0]) in the layout Battle.loadMap reads:
u8 cols, u8 rows, cols*rows u8 tiles (0 ground, 1 wall, 2 grass), u8 encounter level,
u8 start column, u8 start row, u8 object count, then per object: s16 animation type (-1 none),
u8 column, u8 row, s16 event id (ParserTables row), u8 kind, s16 argument."""
import os
import struct

TALK, ITEM, QUEST, FIGHT, SHOP, CHAPTER, CREDITS, EXIT = range(8)
PERSON, NONE = 120, -1
N = 20


def grid(grass=None):
    t = [[1 if x in (0, N - 1) or y in (0, N - 1) else 0 for x in range(N)] for y in range(N)]
    if grass:
        x0, y0, x1, y1 = grass
        for y in range(y0, y1):
            for x in range(x0, x1):
                t[y][x] = 2
    return t


def write(name, tiles, level, start, objects):
    out = struct.pack('>BB', N, N) + bytes(v for row in tiles for v in row)
    out += struct.pack('>BBBB', level, start[0], start[1], len(objects))
    for typ, x, y, event, kind, arg in objects:
        out += struct.pack('>hBBhBh', typ, x, y, event, kind, arg)
    with open(os.path.join(RES, name), 'wb') as f:
        f.write(out)


RES = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources', 'res')
os.makedirs(RES, exist_ok=True)

# l22: village. Two people, a chest (item 43), a shop (stock row 1), a quest giver (quest 0), exit to l23.
t = grid()
for x in range(4, 9):
    t[6][x] = 1
write('l22', t, 1, (10, 10), [
    (PERSON, 5, 8, 0, TALK, 0),
    (PERSON, 14, 5, 1, TALK, 0),
    (NONE, 3, 3, 2, ITEM, 43),
    (PERSON, 15, 12, 3, SHOP, 1),
    (PERSON, 7, 14, 4, QUEST, 0),
    (NONE, 18, 10, -1, EXIT, 23),
])
# l23: field with grass (encounters at level 1), a boss (spawnEnemies(-5): boss record 5), exits back to l22 and on to l24.
t = grid((3, 3, 17, 17))
write('l23', t, 1, (2, 10), [
    (NONE, 1, 10, -1, EXIT, 22),
    (PERSON, 10, 2, 5, FIGHT, -5),
    (NONE, 18, 10, -1, EXIT, 24),
])
# l24: the end. Chapter end, credits, an exit back to l23 and a game-over exit (result -2).
t = grid()
write('l24', t, 1, (2, 10), [
    (NONE, 1, 10, -1, EXIT, 23),
    (PERSON, 8, 8, 6, CHAPTER, 0),
    (PERSON, 12, 8, 7, CREDITS, 0),
    (NONE, 18, 10, -1, EXIT, -2),
])
