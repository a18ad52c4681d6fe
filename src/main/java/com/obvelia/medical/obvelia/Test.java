package com.obvelia.medical.obvelia;

// a card of the Main2Activity shuffle deck (that screen keeps a list of them and is started by nothing)
public class Test {
}
